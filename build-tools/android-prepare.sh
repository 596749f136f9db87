#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aars/{main,test}/*.aar.
#  1. extract each AAR; put its classes.jar (and libs/*.jar) contents in target/classes (main AARs)
#     or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. aapt v1 against framework-res.apk (API 29) ONLY: R.java for the app and for every AAR package
#     (same ids), plus the binary resource APK. No resource rewrite, no extra -I: the library set
#     (pom.xml) is chosen so that its resources are aapt-v1 clean and name no framework resource
#     newer than API 29.
#  3. com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-prepare.sh <basedir> <target-dir> <framework-res.apk> <app R packages, colon-separated>
set -euo pipefail
base=$1; target=$2; framework=$3; app_packages=$4

extract() { # <set> <classes-dir>
  local set=$1 out=$2 aar dir j
  mkdir -p "$out"
  for aar in "$target/aars/$set"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      # rc 11 = "nothing matched the -x patterns": not an error
      unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' || [ $? -eq 11 ]
    done
  done
  return 0
}
extract main "$target/classes"
extract test "$target/test-classes"

# --- aapt ---------------------------------------------------------------------------------------
gen=$target/generated-sources/r
apk=$target/android/resources.ap_
res_args=(); asset_args=(); pkgs=()
for dir in "$target/aars/main"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(grep -o '[[:space:]]package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/.*package="\(.*\)"/\1/')
    res_args+=(-S "$dir/res"); pkgs+=("$pkg")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets" "${asset_args[@]}")
extra_packages=$(IFS=:; echo "$app_packages:${pkgs[*]}")

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra_packages" \
  -J "$gen" -F "$apk"

# --- Robolectric binary-resources config ----------------------------------------------------------
props=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
cat > "$props" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
PROPS
