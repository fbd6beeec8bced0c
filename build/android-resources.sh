#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aars on the class paths and makes R and the
# resource package with Debian's aapt (see pom.xml). Argument: the framework-res.apk to link against.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
t=target
work="$t/android"
rm -rf "$work"
mkdir -p "$work/res" "$work/ids/values" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# classes.jar and libs/*.jar of each AAR into the given class folder
unpack_classes() {
  local aar="$1" dest="$2" tmp="$work/tmp"
  rm -rf "$tmp" && mkdir -p "$tmp"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
}

packages=""
res_args=()
for aar in "$t"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$t/classes"
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
  if unzip -Z1 "$aar" 'res/*' > /dev/null 2>&1; then
    unzip -q -o "$aar" 'res/*' -d "$work/res/$name"
    res_args+=(-S "$work/res/$name/res")
  fi
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$t/test-classes"
done

# aapt v1 reads neither <id name="x"/>, nor format= on android: attributes in a declare-styleable,
# nor an @id/ that a later file declares with @+id/.
find "$work/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' {} +
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$work/res" | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$work/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -S "$work/ids" \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  --custom-package com.pelvavex.whatsappstatusdownloader2020 \
  --extra-packages "${packages#:}" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pelvavex.whatsappstatusdownloader2020
PROPS
