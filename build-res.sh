#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar-files onto the class path and makes R with Debian's aapt.
set -e
TARGET="$1"; CLASSES="$2"; FRAMEWORK="$3"; BASE="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$TARGET/aar" "$CLASSES" "$TARGET/generated-sources/r"
RES_ARGS=(); PKGS=()
for aar in "$TARGET"/aar-files/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$TARGET/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$CLASSES" -x 'META-INF/*' >/dev/null 2>&1 || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES" -x 'META-INF/*' >/dev/null 2>&1 || true; done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA="$(IFS=:; echo "${PKGS[*]}")"
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
