#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs, puts their classes on the class
# path, and compiles src/main/res with the AARs' res into R.java and a resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# 1. Unpack each AAR once, with the three rewrites aapt 10 needs (LIBRARIES.md 2.2).
for f in $T/aar-files/*.aar $T/test-aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../../../$f")
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#$1#g; s#(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")#$1$2#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  fi
  touch "$d/.done"
done

# 2. Class path: served jars, and each AAR's classes (unzipped into target/classes for javac and kotlinc).
cp_aars=""
for d in $T/aars/*/; do
  n=$(basename "$d"); [ "$n" = monitor ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    cp_aars="$cp_aars:$(realpath "$j")"
    s=$T/aars/$n/.unzipped-$(basename "$j")
    if [ ! -f "$s" ]; then (cd $T/classes && unzip -qo "$(realpath "../../$j")" -x 'META-INF/*'); touch "$s"; fi
  done
done
echo "$(cat $T/jar-classpath.txt)$cp_aars" > $T/cp.txt

# 3. R.java and the resource apk.
res=(-S src/main/res); pkgs=""
for d in $T/aars/*/; do
  [ -d "$d/res" ] && [ "$(basename "$d")" != monitor ] || continue
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs${pkgs:+:}$p"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" --extra-packages "$pkgs:com.lxj.xpopup" -I $FW -F $T/five.ap_

# 4. Robolectric reads the apk in its default (binary) mode.
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(realpath $T/five.ap_)
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath -m src/main/assets)
android_custom_package=com.torlevo.five
EOF
