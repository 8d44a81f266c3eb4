#!/usr/bin/env bash
# Resource step of the app build (run by exec-maven-plugin in generate-sources):
#   1. framework-stub.apk: public resources newer than API 29 (see framework-stub.sh)
#   2. aapt package: app res + every AAR's res (overlays, app first) -> resources.ap_, app R.java, R.txt
#   3. RGen: R.java for each library package, ids from the app's R.txt
#   4. com/android/tools/test_config.properties for Robolectric (binary resources)
# Usage: aapt.sh <basedir> <build dir> <android-all.jar> <aar dir (unpack-aars.sh output)>
set -euo pipefail
base="$1"; target="$2"; alljar="$3"; aars="$4"
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
gen="$target/generated-sources/r"; work="$target/aapt"; cfg="$target/generated-test-resources"
rm -rf "$gen" "$work" "$cfg"; mkdir -p "$gen" "$work" "$cfg/com/android/tools"
bash "$(dirname "$0")/framework-stub.sh" "$alljar" "$fw" "$work"
res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res+=(-A "$base/src/main/assets")
while read -r pkg dir; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done < "$aars/libraries.txt"
# "ResourceType W ... entry count inconsistent" lines come from the stub package: harmless
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages com.velmetix.bjh:com.velnetro.common_base \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$fw" -I "$work/framework-stub.apk" \
  -J "$gen" --output-text-symbols "$work" \
  -F "$work/resources.ap_" 2>&1 | { grep -v -e '^ResourceType W' -e 'Package not found for resource #0101' || true; }
[ -f "$work/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
java "$(dirname "$0")/RGen.java" "$work/R.txt" "$aars/libraries.txt" "$gen"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$cfg/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$pkg
PROPS
