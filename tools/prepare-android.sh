#!/bin/bash
# Called by exec-maven-plugin in generate-sources:
#   prepare-android.sh BASEDIR APP_PACKAGE FRAMEWORK_APK AAPT1_COMPAT "EXCLUDES"
# 1) jetifies the AARs built on the old support library; unzips each AAR copied by maven-dependency-plugin
#    and merges all classes.jar (+ libs/*.jar) into target/aar-classes/main.jar (test-only AARs into
#    test.jar); the pom's profile aar-classpath puts both on the class path once they exist;
# 2) pins R.java's ids (tools/pin-ids.py), runs aapt (v1) over src/main/res + every AAR's res ->
#    target/resources.ap_ and R.java for the library packages;
# 3) links target/main-src: src/main/java and stubs/lib less EXCLUDES, plus the libraries' R classes;
# 4) writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; PKG=$2; FRAMEWORK=$3; COMPAT=$4; EXCLUDES=${5:-}
T=$BASE/target
GEN=$T/generated-sources/aapt
rm -rf "$T/aars" "$GEN" "$T/aar-unzipped" "$T/main-src"
mkdir -p "$T/aars" "$T/aar-unzipped/main" "$T/aar-unzipped/test" "$T/aar-classes" "$T/test-classes/com/android/tools" "$GEN" "$T/jetified"

for aar in "$T"/aar-main/*{ahbottomnavigation-,calligraphy-,picasso-,materialedittext.library-}*.aar; do
  out=$T/jetified/$(basename "$aar")
  if [ ! -f "$out" ]; then
    [ -f "$T/jetifier.cp" ] || mvn -B -q -f "$BASE/tools/jetifier-pom.xml" dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp"
    java -cp "$(cat "$T/jetifier.cp")" "$BASE/tools/Jetify.java" "$aar" "$out" >/dev/null
  fi
  cp "$out" "$aar"
done

unpack() { # aar destdir-for-classes
  local aar=$1 out=$2 d
  d=$T/aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x "META-INF/MANIFEST.MF" "META-INF/*.version" 2> >(grep -v "^caution: excluded" >&2); fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'; done; fi
  return 0
}
for aar in "$T"/aar-main/*.aar; do unpack "$aar" "$T/aar-unzipped/main"; done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar-main/$(basename "$aar")" ] && continue
  unpack "$aar" "$T/aar-unzipped/test"
  rm -rf "$T/aars/$(basename "$aar" .aar)/res"   # test-only AAR resources are not compiled
done

python3 "$BASE/tools/aapt1-compat.py" ${COMPAT//,/ } "$T"/aars/*/res
jar cf "$T/aar-classes/main.jar.tmp" -C "$T/aar-unzipped/main" . && mv "$T/aar-classes/main.jar.tmp" "$T/aar-classes/main.jar"
jar cf "$T/aar-classes/test.jar.tmp" -C "$T/aar-unzipped/test" . && mv "$T/aar-classes/test.jar.tmp" "$T/aar-classes/test.jar"
RES=(-S "$BASE/src/main/res")
PKGS=""
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS${PKGS:+:}$p"
done
python3 "$BASE/tools/pin-ids.py" "$BASE/src/main/java/${PKG//.//}/R.java" "$BASE/src/main/res" "$T"/aars/*/res
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$PKGS" \
  -m -J "$GEN" -F "$T/resources.ap_"
python3 "$BASE/tools/trim-r.py" "$GEN" "$T/aars"
# the tree keeps its own hand-written R classes (the app's ids are pinned by res/values/public.xml)
(cd "$BASE/src/main/java" && find . -name R.java) | while read -r r; do rm -f "$GEN/$r"; done

mkdir -p "$T/main-src"
cp -rs "$BASE/src/main/java/." "$GEN/." "$T/main-src/"
[ -d "$BASE/stubs/lib" ] && cp -rs "$BASE/stubs/lib/." "$T/main-src/"
for x in $EXCLUDES; do rm -rf "${T:?}/main-src/$x"; done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "prepare-android: $(ls "$T"/aar-main/*.aar | wc -l) main AARs, R for: $PKGS"
