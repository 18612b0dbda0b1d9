#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class path,
# makes R classes with Debian's aapt2 from the app's and the libraries' resources, and writes the
# resource APK and test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/classes $T/generated-sources/r $T/aar $T/test-aars
mkdir -p $T/classes $T/generated-sources/r $T/aar $T/test-aars/com/android/tools

unpack() { # $1 = aar, $2 = class dir; prints the unpacked dir
  local dir=$T/aar/$(basename "$1" .aar)
  mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  done
  echo "$dir"
}

# aapt2 (Android 10's) cannot read some newer resource forms; rewrite the unpacked copies
fix_res() {
  local res=$1
  rm -rf "$res"/*-v30 "$res"/*-v31 "$res"/*-v33 "$res"/*-v34 "$res"/*-v35
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's# android:lStar="[^"]*"##g'
  # expand <macro name="m">v</macro> (material >= 1.9)
  python3 - "$res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
pat = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f in files:
    macros.update(pat.findall(open(f, encoding='utf-8').read()))
if macros:
    ref = re.compile(r'@macro/([A-Za-z0-9_]+)')
    for f in files:
        t = open(f, encoding='utf-8').read()
        n = ref.sub(lambda m: macros.get(m.group(1), m.group(0)), pat.sub('', t))
        if n != t:
            open(f, 'w', encoding='utf-8').write(n)
PY
}

RES_ARGS=()
PKGS=""
IFS='|' read -r -a AARS < $T/aars.txt || true
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" $T/classes)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res "$dir/res"
    aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    RES_ARGS+=(-R "$dir/res.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="${PKGS:+$PKGS:}$pkg";; esac
  fi
done

# AARs that only the tests use (androidx.test, pulled by Robolectric)
IFS='|' read -r -a ALL < $T/aars-all.txt || true
for aar in "${ALL[@]}"; do
  case "|$(cat $T/aars.txt)|" in *"|$aar|"*) continue;; esac
  [ -n "$aar" ] && unpack "$aar" $T/test-aars > /dev/null
done

# the app's resources come last: an overlay wins over the libraries' ones
aapt2 compile --dir src/main/res -o $T/aar/app-res.zip
aapt2 link --auto-add-overlay -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  "${RES_ARGS[@]}" -R $T/aar/app-res.zip -A src/main/assets \
  --java $T/generated-sources/r -o $T/resources.ap_ --extra-packages "$PKGS"

cat > $T/test-aars/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galridor.gujarati
EOF
