#!/usr/bin/env bash
# Copies the sources that the build compiles into <out>: src/main/java, src/main/kotlin and stubs/ (outside code
# that no registry serves), less every file that build/left-out.txt names (one path a line, relative to the
# project root; '#' starts a comment). Kotlin and javac then compile <out>.
# Usage: sources.sh <basedir> <out>
set -euo pipefail
base="$1"; out="$2"
rm -rf "$out"; mkdir -p "$out"
cd "$base"
skip=$(mktemp); sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/left-out.txt > "$skip"
for root in src/main/java src/main/kotlin stubs; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sort | { grep -vxFf "$skip" || true; } | while read -r f; do
    rel="${f#"$root"/}"; mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"
  done
done
rm -f "$skip"
echo "sources: $(find "$out" -type f | wc -l) files; left out: $(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' build/left-out.txt | wc -l)"
