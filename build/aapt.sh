#!/usr/bin/env bash
# Makes the R classes and the resource package for the app, the way Android's build would:
# unpacks the AARs' classes into target/classes, runs Debian's aapt over src/main/res and the AARs' res
# but the support libraries' (against API 29's framework-res.apk), writes R for the app package, for each package listed in
# build/r-packages.txt and for each AAR's own package, and points Robolectric at the package it made.
set -euo pipefail
base=$1; target=$2
aars=$target/aars
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || { mkdir -p "$aars/$name" && unzip -qo "$aar" -d "$aars/$name"; }
done
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/resources/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=$(grep -v '^#' "$base/build/r-packages.txt" | tr -s ' \n' '::' | sed 's/^://;s/:$//')
for dir in "$aars"/*/; do
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$target/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # the support libraries' resources repeat their AndroidX twins' (same names, clashing formats): their R comes
  # from the AndroidX resources
  case $pkg in android.support.*|android.arch.*) ;; *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;; esac
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -rf "$target/classes/META-INF"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.vallarex.qiangpiao
PROPS
