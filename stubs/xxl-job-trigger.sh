#!/bin/sh
# STAND-IN for the XXL-Job admin (the scheduler that commands executors; not part of the print server).
# Asks the running server's executor to run one @XxlJob handler with a parameter, as the admin's trigger does
# (POST /run with the access token), then follows the job's log (POST /log) until the run has ended and prints it.
# usage: stubs/xxl-job-trigger.sh <handler> [parameter]
#   XXL_JOB_PORT          executor port (default: xxl.job.executor.port of application.yaml; use the --xxl.job.executor.port you started with)
#   XXL_JOB_ACCESS_TOKEN  access token  (default: xxl.job.access-token of application.yaml)
[ -n "$1" ] || { echo "usage: $0 <handler> [parameter]" >&2; exit 2; }
YAML="$(cd "$(dirname "$0")" && pwd)/../print-server/src/main/resources/application.yaml"
PORT=${XXL_JOB_PORT:-$(sed -n '/^ *executor:/,$ s/^ *port: *\([0-9]*\).*/\1/p' "$YAML" | head -1)}
TOKEN=${XXL_JOB_ACCESS_TOKEN:-$(sed -n 's/^ *access-token: *//p' "$YAML" | head -1)}
URL="http://127.0.0.1:$PORT"
NOW=$(date +%s%3N)
JOB_ID=$(printf '%s' "$1" | cksum | cut -c1-6)
PARAM=$(printf '%s' "$2" | sed 's/\\/\\\\/g; s/"/\\"/g')

RUN=$(curl -sS -X POST "$URL/run" -H "XXL-JOB-ACCESS-TOKEN: $TOKEN" -H 'Content-Type: application/json' -d "{\"jobId\":$JOB_ID,\
\"executorHandler\":\"$1\",\"executorParams\":\"$PARAM\",\"executorBlockStrategy\":\"SERIAL_EXECUTION\",\"executorTimeout\":0,\
\"logId\":$NOW,\"logDateTime\":$NOW,\"glueType\":\"BEAN\",\"glueSource\":\"\",\"glueUpdatetime\":$NOW,\"broadcastIndex\":0,\"broadcastTotal\":1}") || exit 1
echo "run $1($2): $RUN"
printf '%s\n' "$RUN" | grep -q '"code":200' || exit 1

for i in $(seq 1 120); do
    sleep 1
    LOG=$(curl -sS -X POST "$URL/log" -H "XXL-JOB-ACCESS-TOKEN: $TOKEN" -H 'Content-Type: application/json' \
        -d "{\"logDateTim\":$NOW,\"logId\":$NOW,\"fromLineNum\":1}")
    if printf '%s\n' "$LOG" | grep -q 'execute end'; then
        OUT=$(printf '%s\n' "$LOG" | sed 's/.*"logContent":"\(.*\)",".*/\1/; s/\\u003cbr\\u003e/\n/g; s/\\n/\n/g; s/\\u003c/</g; s/\\u003e/>/g; s/\\u003d/=/g; s/\\"/"/g')
        printf '%s\n' "$OUT"
        printf '%s\n' "$OUT" | grep -q 'handleCode=200'
        exit
    fi
done
echo "no end of the run in the job log after 120 s" >&2
exit 1
