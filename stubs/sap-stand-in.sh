#!/bin/sh
# STAND-IN for SAP S/4HANA's OData V2 services (not part of the print server): starts
# com.jt.cloud.stubs.sap.SapODataStandIn (stubs module) from the built server jar, serving the records of a JSON
# data file (default: stubs/sap-sample-data.json; edits of the file are seen by the next request).
# usage: stubs/sap-stand-in.sh [data.json] [port] [user] [password]
# The defaults match sap.odata.* in print-server/src/main/resources/application.yaml. Build first: mvn -o -q -B install -DskipTests
HERE=$(cd "$(dirname "$0")" && pwd)
DATA=$(realpath "${1:-$HERE/sap-sample-data.json}")
exec java -cp "$HERE/../print-server/target/print-server-1.0.0.jar" -Dloader.main=com.jt.cloud.stubs.sap.SapODataStandIn \
    org.springframework.boot.loader.launch.PropertiesLauncher "$DATA" "${2:-48100}" "${3:-PRINT_COMM_USER}" "${4:-print-local-secret}"
