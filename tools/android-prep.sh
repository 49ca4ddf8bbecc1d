#!/usr/bin/env bash
# Android build steps Maven cannot do by itself; run by the pom (maven-antrun-plugin <exec>).
#   android-prep.sh main <basedir> <build dir>   (phase generate-sources)
#     - unpack every AAR listed in target/aars-main.txt into target/aars/<name>/
#     - extract their classes.jar and libs/*.jar into target/classes
#     - aapt: R.java for the app and for every AAR package + target/resources.ap_
#   android-prep.sh test <basedir> <build dir>   (phase generate-test-sources)
#     - same unpack/extract for test-only AARs (androidx.test:monitor ...) into target/test-classes
# Needs: aapt, /usr/share/android-framework-res/framework-res.apk, unzip, perl.
set -euo pipefail
MODE=$1; BASE=$2; OUT=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# aapt (v1, Debian) rejects some things aapt2-era AARs contain; rewrite them in the unpacked copy:
#  values:  <id name="x"/>  -> <item type="id" name="x"/>
#           <attr name="android:foo" format=".."/> in <declare-styleable> -> drop format ("already defined")
#  others:  forward references "@id/x" (declared later by @+id/x) -> "@+id/x"
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<attr\b([^>]*?)>}{my $a=$1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
    s{<id(\s)}{<item type="id"$1}g; s{</id>}{</item>}g;'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

unpack() {  # <list file from dependency:build-classpath> <unpack dir> <classes dir>
  local list=$1 dst=$2 classes=$3 f d j keep=" "
  mkdir -p "$dst" "$classes"
  local files=()
  if [ -s "$list" ]; then IFS=: read -r -a files < "$list" || true; fi  # no trailing newline
  for f in "${files[@]}"; do
    # .../androidx/appcompat/appcompat/1.3.1/appcompat-1.3.1.aar -> appcompat.appcompat-1.3.1
    d=$(basename "$(dirname "$(dirname "$(dirname "$f")")")").$(basename "$f" .aar)
    keep="$keep$d "
    d=$dst/$d
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      if [ -d "$d/res" ]; then fix_res "$d/res"; fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
  for d in "$dst"/*/; do   # drop AARs no longer in the graph (their classes stay until mvn clean)
    d=${d%/}
    if [ -d "$d" ] && [[ $keep != *" ${d##*/} "* ]]; then rm -rf "$d"; fi
  done
  # a module-info.class in target/classes would turn the compile into a named-module compile
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions" "$classes/META-INF/MANIFEST.MF"
}

case $MODE in
  test) unpack "$OUT/aars-test.txt" "$OUT/test-aars" "$OUT/test-classes"; exit 0 ;;
  main) unpack "$OUT/aars-main.txt" "$OUT/aars" "$OUT/classes" ;;
  *) echo "usage: $0 main|test <basedir> <builddir>" >&2; exit 2 ;;
esac

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# the app's res gets the same rewrites (in a copy): aapt2-era layouts often use forward "@id/" refs
rm -rf "$OUT/app-res"; cp -r "$BASE/src/main/res" "$OUT/app-res"; fix_res "$OUT/app-res"
resdirs=(-S "$OUT/app-res")   # aapt: the first -S wins on conflicts, so app resources go first
# the app's own R packages (the files import R from these) besides the manifest's package
pkgs=(com.gardenor.puresocle com.gardenor.core.playerwrapper com.gardenor.analytics com.gardenor.core.ads.easy
  com.gardenor.core.ads.google com.gardenor.core.ads.mediation com.gardenor.core.ads.smart com.gardenor.core.share
  com.gardenor.util)
for d in "$OUT"/aars/*/; do
  d=${d%/}
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# aapt takes one -A dir: merge app assets (first, they win) and AAR assets into target/assets
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for a in "$BASE/src/main/assets" "$OUT"/aars/*/assets; do
  if [ -d "$a" ]; then cp -rn "$a/." "$OUT/assets/"; fi
done
assets=(); if [ -n "$(ls -A "$OUT/assets")" ]; then assets=(-A "$OUT/assets"); fi

GEN=$OUT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${resdirs[@]}" ${assets[@]+"${assets[@]}"} -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
set +x
# aapt writes a full R.java (with long javadoc) for the app and for every --extra-packages entry
# (~2 MB each); dropping the comments makes these sources ~6x smaller for kotlinc/javac
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/}{}gs; s/^[ \t]*\n//mg'
# compile the R classes once here: kotlinc and javac then read ~80 R classes as class files, not 38 MB of source
javac -nowarn -J-Xmx4g -encoding UTF-8 --release 17 -d "$OUT/classes" $(find "$GEN" -name R.java)
