#!/bin/bash
# Unpacks the Android AARs that Maven copied to target/aar/ and runs Debian's aapt:
# the AARs' classes go to target/classes (androidx.test's to target/test-classes), their res/ and
# src/main/res make R (britenex.ydniu.R, com.jalnotia.manager2.R and the support libraries' R)
# and target/resources.ap_, the resource package Robolectric loads.
# It first copies the sources that build/include.txt lists to target/included-src, the build's source folder
# (a plain copy: Ant would read the "$$" of the ViewBinder names as an escaped "$").
set -e
mkdir -p "$1"; target="$(cd "$1" && pwd)"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
rm -rf "$target/included-src"; mkdir -p "$target/included-src"
(cd "$base/src/main/java" && grep -v '^$' "$base/build/include.txt" | xargs -r cp --parents -p -t "$target/included-src")
res_args=(-S "$base/src/main/res")
packages="com.jalnotia.manager2"
for aar in $(find "$target/aar" -name '*.aar' | sort); do
  dir="${aar%.aar}"
  [ -f "$dir/AndroidManifest.xml" ] || (mkdir -p "$dir" && cd "$dir" && unzip -qo "$aar")
  case "$dir" in
    */androidx/*) out="$target/test-classes" ;;
    *) out="$target/classes" ;;
  esac
  if [ -f "$dir/classes.jar" ]; then
    (cd "$out" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$target/classes" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$packages" -F "$target/resources.ap_"
