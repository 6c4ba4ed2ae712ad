#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aars/{main,test} into:
#   - their classes (classes.jar + libs/*.jar) unpacked into target/classes (main) or
#     target/test-classes (test), so javac and surefire see them;
#   - R.java for the app package and for every library package (same ids), via Debian's aapt;
#   - target/resources.ap_, the binary resources APK that Robolectric loads.
# Usage: android-prep.sh <project basedir> <build directory> <generated R dir>
# Needs: aapt and android-framework-res (apt-get install aapt android-framework-res), unzip.
set -euo pipefail
BASE=$1
OUT=$2
GEN=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$OUT/aar

rm -rf "$X" "$GEN"
mkdir -p "$X/main" "$X/test" "$GEN" "$OUT/classes" "$OUT/test-classes"

for scope in main test; do
  for f in "$OUT/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$X/$scope/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    dest=$OUT/classes
    [ "$scope" = test ] && dest=$OUT/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
  done
done

# Library res dirs, ordered so that a library comes before the libraries it depends on
# (a library's R.txt lists its dependencies' resources too, so the longer R.txt goes first).
# aapt gives the leftmost -S the highest priority; the app's own res is first of all.
res_args=(-S "$BASE/src/main/res")
packages=()
while read -r _ d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case " ${packages[*]:-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
done < <(for d in "$X/main"/*; do
           [ -s "$d/R.txt" ] && echo "$(wc -l < "$d/R.txt") $d"
         done | sort -rn)

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
