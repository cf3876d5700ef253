#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes) and runs aapt once
# to make the resource table target/app.ap_ and every R class under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
fw=/usr/share/android-framework-res/framework-res.apk
out=target/generated-sources/r
mkdir -p target/classes "$out" target/aar-x
res=(-S src/main/res)
pkgs=com.zalrelin.common
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  # androidx.core's res repeats support-compat's with other attr formats: its R comes from --extra-packages alone.
  if [ -d "$dir/res" ] && [ "$name" != "androidx.core.core" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$fw" -J "$out" \
  --extra-packages "$pkgs" -F target/app.ap_
# com.zalrelin.analytics.R is a file of the project with fixed ids.
rm -rf "$out/com/zalrelin/analytics"
