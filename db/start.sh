#!/bin/sh
# Starts MariaDB on 127.0.0.1:3306 for the application, as root, on a fresh or a used machine:
# installs it when missing, makes its data directory with lower_case_table_names=1, creates the
# database and account robust, and loads the schema (which drops and makes every table anew).
set -e
cd "$(dirname "$0")/.."
DATA=${ROBUST_DB_DIR:-/var/lib/robust-mariadb}
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if [ ! -d "$DATA/mysql" ]; then
	mariadb-install-db --user=root --datadir="$DATA" --lower-case-table-names=1 \
		--auth-root-authentication-method=normal >/dev/null
fi
if ! mariadb-admin --socket="$DATA/sock" ping >/dev/null 2>&1; then
	nohup mariadbd --user=root --datadir="$DATA" --socket="$DATA/sock" --port=3306 \
		--bind-address=127.0.0.1 --lower-case-table-names=1 >"$DATA/server.log" 2>&1 &
	i=0
	until mariadb-admin --socket="$DATA/sock" ping >/dev/null 2>&1; do
		i=$((i + 1)); [ $i -lt 60 ] || { cat "$DATA/server.log"; exit 1; }; sleep 1
	done
fi
# the paged lists number rows of a derived table sorted by ORDER BY: keep such tables unmerged,
# so that their order holds
mariadb --socket="$DATA/sock" -uroot <<'SQL'
SET GLOBAL optimizer_switch = 'derived_merge=off';
CREATE DATABASE IF NOT EXISTS robust CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'robust'@'localhost' IDENTIFIED BY '<password>';
CREATE USER IF NOT EXISTS 'robust'@'127.0.0.1' IDENTIFIED BY '<password>';
GRANT ALL ON robust.* TO 'robust'@'localhost';
GRANT ALL ON robust.* TO 'robust'@'127.0.0.1';
SQL
mariadb --socket="$DATA/sock" -uroot robust <src/main/resources/schema.sql
echo "MariaDB ready on 127.0.0.1:3306, database robust"
