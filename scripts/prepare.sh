#!/usr/bin/env bash
# Build step run by Maven in generate-sources:
# 1. unzips each AAR that Maven copied into target/aar and puts its classes into target/classes;
# 2. runs aapt once over the app's and the AARs' resources, making R for every package and the
#    resource APK that Robolectric loads;
# 3. builds the native stand-in libopencv_java3.so (stubs/native) into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/native" "$T/aar-x"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --debug-mode --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
gcc -shared -fPIC -o "$T/native/libopencv_java3.so" stubs/native/opencv_java3.c
