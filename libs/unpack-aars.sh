#!/usr/bin/env bash
# Unzips each AAR: its classes (classes.jar, libs/*.jar) into target/classes (test AARs into target/test-aar-classes),
# its res/ and R.txt into target/aar-res/<name>/ for the app module's aapt step.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
t=$1
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/aar-res"
unpack() { # aar, class dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 'module-info.class'
  done
  # classes built on the support library get their AndroidX names
  if [ "$name" != "${name#refresh-}" ]; then
    rm -rf "$tmp/jet"; unzip -q "$tmp/classes.jar" -d "$tmp/jet"
    java -cp "$t/tools/*" "$here/Jetify.java" "$tmp/jet"
    cp -r "$tmp/jet/." "$out/"
  fi
  if [ "$out" = "$t/classes" ]; then
    mkdir -p "$t/aar-res/$name"
    [ -d "$tmp/res" ] && cp -r "$tmp/res" "$t/aar-res/$name/"
    [ -f "$tmp/R.txt" ] && cp "$tmp/R.txt" "$t/aar-res/$name/"
    unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2 > "$t/aar-res/$name/package" || true
  fi
  rm -rf "$tmp"
}
for a in "$t"/aar/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aar/*.aar; do
  [ -f "$t/aar/$(basename "$a")" ] || unpack "$a" "$t/test-aar-classes"
done
