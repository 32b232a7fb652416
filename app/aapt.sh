#!/usr/bin/env bash
# Links the app's resources with the AARs' resources by Debian's aapt (v1): writes R for the app packages,
# R for each library package (its own R.txt names, merged ids), BuildConfig, and the resource APK Robolectric loads.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); t="$app/target"
aarres="$root/libs/target/aar-res"; work="$t/aapt"; gen="$t/generated-sources/r"
rm -rf "$work" "$gen"; mkdir -p "$work/res" "$gen"
args=(-S "$root/src/main/res")
# material first: the first -S wins a clash
for d in "$aarres"/material-* $(ls -d "$aarres"/* | grep -v '/material-'); do
  [ -d "$d/res" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$work/res/$n"
  # aapt v1 does not take aapt2-only forms: <id name=".."/> in values, format on re-declared android: attrs
  find "$work/res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  # nor forward @id/ references in layouts
  find "$work/res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  args+=(-S "$work/res/$n")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -A "$root/src/main/assets" -0 wav \
  --extra-packages com.draravik.lib_base:com.draravik.lib_common:com.draravik.module_main \
  -J "$gen" --output-text-symbols "$work" -F "$t/resources.ap_"
# R of each library package: its own names, the merged values
for d in "$aarres"/*; do
  [ -f "$d/R.txt" ] && [ -s "$d/package" ] || continue
  pkg=$(cat "$d/package"); out="$gen/${pkg//.//}/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR==FNR { v[$2" "$3]=substr($0, index($0,$4)); next }
    { k=$2" "$3; if (!(k in v)) next; c[$2]=c[$2] "    public static " ($1=="int[]"?"int[] ":"int ") $3 " = " v[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (ty in c) print "  public static final class " ty " {\n" c[ty] "  }"; print "}" }' \
    "$work/R.txt" "$d/R.txt" > "$out"
done
mkdir -p "$gen/com/draravik/lib_base"
printf 'package com.draravik.lib_base;\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n}\n' > "$gen/com/draravik/lib_base/BuildConfig.java"
