#!/bin/bash
# Installs the Debian tools the build needs: aapt, the API 29 framework-res.apk it links against, and unzip.
set -euo pipefail
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
