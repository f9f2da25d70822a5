#!/usr/bin/env bash
# Writes the ayah texts that Activity_ListView looks up, s<k>0<i> (meal) and s<k>a0<i> (okunuş)
# for i = 0..sNO<k>, as placeholders naming surah and ayah, from the sNO counts in $1 into $2.
set -e
mkdir -p "$(dirname "$2")"
awk -F'[">< ]+' '/name="sNO[0-9]+"/ {
  k = substr($4, 4)
  for (i = 0; i <= $5; i++) {
    printf "  <string name=\"s%d0%d\">Sure %d, ayet %d (meal)</string>\n", k, i, k, i
    printf "  <string name=\"s%da0%d\">Sure %d, ayet %d (okunuş)</string>\n", k, i, k, i
  }
}
BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
END { print "</resources>" }' "$1" > "$2"
