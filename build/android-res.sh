#!/bin/sh
# Run from app/: links the app's resources with those of the AARs that libs/ unpacked, and makes
# an R class for the app, for each package of the code that imports its own R, and for each AAR.
set -e
pkgs=":com.quavafen.callmodule:com.test.rommatch:com.xm.ark:com.xm.ark.base:com.xm.ark.baiducore:com.xm.ark.support"; res=""
for d in ../libs/target/aar/*/; do
  # the support library's resources are AndroidX core's under the same names: only its classes are used
  case "$d" in */support-*) continue;; esac
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "${pkgs#:}"
