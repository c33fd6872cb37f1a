#!/usr/bin/env bash
# Start the backend replacement alone (stubs/backend: backend.BackendServer) on 127.0.0.1, seeded
# from stubs/backend/seed.json; it prints its base URL and the SMS codes it "sends", and runs until killed.
#   tools/run-backend.sh [--port N]   (default 8080)
cd "$(dirname "$0")/.." && exec mvn -q test-compile exec:exec@backend -Dbackend.args="$*"
