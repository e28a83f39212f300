#!/bin/bash
# Android prep for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#  1. installs Debian's aapt + android-framework-res (+ unzip) if missing
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it
#     into target/classes (main AARs) or target/test-classes (test-only AARs)
#  3. unpacks each apklib (PullToRefresh is served only so): its src/ into generated sources, its res/ for aapt
#  4. aapt: merges app res + AAR/apklib res and the assets, writes R.java for the app and every
#     library package, and a resource APK that Robolectric loads (com/android/tools/test_config.properties)
set -euo pipefail
BASE=$1 OUT=$2 APP_PKG=$3 APP_EXTRA=${4:-}   # APP_EXTRA: more packages of the app's own that use its R
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  pkgs="aapt android-framework-res unzip"
  log="$OUT/apt-install.log"; mkdir -p "$OUT"
  { $SUDO apt-get install -y -q --no-install-recommends $pkgs \
    || { $SUDO apt-get update -q && $SUDO apt-get install -y -q --no-install-recommends $pkgs; }; } >"$log" 2>&1 \
    || { cat "$log" >&2; echo "android-prep: could not install $pkgs" >&2; exit 1; }
fi

# 2. AAR classes (copied here by maven-dependency-plugin copy-dependencies, includeTypes=aar)
EX="$OUT/aar/exploded"; rm -rf "$EX"; mkdir -p "$EX" "$OUT/classes" "$OUT/test-classes"
unpack() { # $1 = main|test, $2 = classes dir
  for aar in "$OUT/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$EX/$1/$(basename "$aar" .aar)"; mkdir -p "$d"
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? = 11 ]
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? = 11 ]   # 11 = nothing left to extract
    done
  done
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"

# 3. apklibs (copied here by maven-dependency-plugin copy): sources compile with the app
SRC="$OUT/generated-sources/apklib"; rm -rf "$SRC"; mkdir -p "$SRC"
for lib in "$OUT"/apklib/*.apklib; do
  [ -e "$lib" ] || continue
  d="$EX/apklib/$(basename "$lib" .apklib)"; mkdir -p "$d"
  unzip -qo "$lib" 'src/*' 'res/*' AndroidManifest.xml -d "$d"
  cp -r "$d/src/." "$SRC/"
done

# 4. resources: app first (wins), then main AARs and apklibs; one R per package
args=(-S "$BASE/src/main/res"); pkgs=()
for d in "$EX"/main/*/ "$EX"/apklib/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" ${APP_EXTRA//:/ } | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
GEN="$OUT/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
# --no-version-vectors = what AGP passes for vectorDrawables.useSupportLibrary (optional here)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${args[@]}" -A "$BASE/src/main/assets" \
  -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
P
