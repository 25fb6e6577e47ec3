/*
 * A dialog that shows its bound layout at wrapped size, with no views wired to handlers.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) : BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate has applied setWindowSize. It replaces the full-width
        // default with wrapped width and height and dims the background at 0.5.
        setWrapContent()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initView() {

    }



}
