#!/usr/bin/env bash
# Unpacks each AAR that target/aar holds: its classes go to target/classes, its res/ to aapt,
# which writes R.java (app, base library and each AAR package) and target/resources.ap_.
set -euo pipefail
target=$1 gen=$2
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$gen"
res=(-S src/main/res) pkgs=com.kj.lib.base
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # the android.support AARs are here for Glide 3's classes only; their res/ clash with androidx's
  if [ -d "$dir/res" ] && [[ $pkg != android.support.* ]]; then
    res+=(-S "$dir/res") pkgs+=:$pkg
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F "$target/resources.ap_"
