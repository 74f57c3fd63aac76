#!/usr/bin/env bash
# Android resource step for the Maven build (bound to generate-sources by exec-maven-plugin).
#  1. unzips every AAR listed (in Maven resolution order) in $AAR_LIST into target/aars/<name>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes
#     (that directory heads Maven's compile and test class paths, so javac, kotlinc and
#     surefire all see the AAR classes without any per-AAR pom entry)
#  3. runs aapt (v1) once: R.java for the app package and the extra packages, R.txt, and the
#     resource APK (.ap_) that Robolectric loads; then writes, for every AAR that has resources,
#     an R.java in its package with just its symbols (scripts/r-from-symbols.awk).
# Usage: scripts/aapt.sh <basedir> <build directory> <app package> [extra packages, ':'-separated]
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; EXTRA=${4:-}
AAR_LIST=$OUT/aar-dependencies.txt             # written by dependency:build-classpath
AARS=$OUT/aars
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$AARS" "$CLASSES" "$GEN"

res_args=(-S "$BASE/src/main/res")
declare -A lib_rtxt=()   # package -> R.txt file(s) of the AARs that have resources
if [ -s "$AAR_LIST" ]; then
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$CLASSES"
      done
      # aapt v1 rejects a format on a framework attr inside declare-styleable
      # (<attr format="float" name="android:alpha"/>: "Attribute android:alpha has already been defined");
      # aapt2 accepts it. Drop the format, it is the framework's anyway.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
          's/<attr(\s+)format="[^"]*"(\s+)name="(android:[^"]*)"/<attr$1name="$3"/g; s/<attr(\s+)name="(android:[^"]*)"\s+format="[^"]*"/<attr$1name="$2"/g' {} +
      fi
      touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    # an R class is only needed for libraries that declare resources (non-empty R.txt)
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $dir/R.txt"
    fi
  done < <(tr ':' '\n' < "$AAR_LIST")
fi

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra_args=()
[ -n "$EXTRA" ] && extra_args=(--extra-packages "$EXTRA")

rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
rm -rf "$GEN" "$OUT/aapt-symbols"; mkdir -p "$GEN" "$OUT/aapt-symbols"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra_args[@]}" \
  --output-text-symbols "$OUT/aapt-symbols" \
  -F "$APK"

# R classes of the AAR packages: only each library's own symbols (its R.txt), final ids from the app
# (--extra-packages would give each of them the full app R: ~47k lines each, 10x more to compile)
for pkg in "${!lib_rtxt[@]}"; do
  java=$GEN/${pkg//.//}/R.java
  [ -f "$java" ] && continue       # app package or an --extra-packages one: aapt wrote the full R
  mkdir -p "$(dirname "$java")"
  # shellcheck disable=SC2086  # several AARs may share a package: pass all their R.txt
  awk -v pkg="$pkg" -f "$BASE/scripts/r-from-symbols.awk" "$OUT/aapt-symbols/R.txt" ${lib_rtxt[$pkg]} > "$java"
done
