#!/usr/bin/env bash
# Installs what the build and the app's jobs need on this machine: Debian's aapt and framework
# resources (R and resources.ap_), ffmpeg/ffprobe, gifsicle and tesseract (run by the app's jobs).
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
command -v gifsicle >/dev/null || need+=(gifsicle)
command -v tesseract >/dev/null || need+=(tesseract-ocr)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
