package callshow.common.util.ext

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** 把键值对放进 Fragment 的 arguments（与已有参数合并），返回 Fragment 本身 */
fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>): F {
    val args = arguments ?: android.os.Bundle()
    args.putAll(bundleOf(*pairs))
    arguments = args
    return this
}

/** 同 [withArguments] */
fun <F : Fragment> F.putArgs(vararg pairs: Pair<String, Any?>): F = withArguments(*pairs)

/** 同 [withArguments] */
fun <F : Fragment> F.addArgs(vararg pairs: Pair<String, Any?>): F = withArguments(*pairs)

/** 同 [withArguments] */
fun <F : Fragment> F.permissions(vararg pairs: Pair<String, Any?>): F = withArguments(*pairs)

/** 从 arguments 读取参数的属性委托 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.params(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, _ -> thisRef.arguments?.get(key) as T }

/** dp 转 px */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
