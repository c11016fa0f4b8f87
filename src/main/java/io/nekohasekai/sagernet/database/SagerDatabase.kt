/*
 * Keeps one SQLiteOpenHelper for the profiles database and hands out ProxyDao objects over its
 * writable database, a new ProxyDao on each proxyDao read. ProxyDao maps ProxyEntity to the
 * proxy_entities table and stores socksBean as Gson JSON text.
 */
package io.nekohasekai.sagernet.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.fmt.socks.SOCKSBean

/**
 * The profiles database (Android SQLite).
 */
object SagerDatabase {
    private var helper: Helper? = null

    val proxyDao: ProxyDao
        /**
         * Synchronized so two threads cannot each create a helper at the same time.
         */
        @Synchronized get() {
            val app = SagerNet.application
            // The helper is kept only while SagerNet.application is the same object, compared by
            // identity; a new application object gets a new helper.
            val current = helper?.takeIf { it.app === app } ?: Helper(app).also { helper = it }
            return ProxyDao(current.writableDatabase)
        }

    private class Helper(val app: SagerNet) : SQLiteOpenHelper(app, "sager_net.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE proxy_entities (id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER NOT NULL, " +
                    "userOrder INTEGER NOT NULL, tx INTEGER NOT NULL, rx INTEGER NOT NULL, socksBean TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    class ProxyDao(private val db: SQLiteDatabase) {
        private val gson = Gson()

        /**
         * Rows come back sorted by userOrder; an empty table gives an empty list.
         */
        fun getAll(): List<ProxyEntity> =
            db.query("proxy_entities", null, null, null, null, null, "userOrder").use { cursor ->
                generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList()
            }

        fun getById(id: Long): ProxyEntity? =
            db.query("proxy_entities", null, "id = ?", arrayOf(id.toString()), null, null, null).use { cursor ->
                if (cursor.moveToFirst()) read(cursor) else null
            }

        /**
         * An id of 0 is left out so SQLite assigns one, which is then written back into proxy.id;
         * a failed insert throws SQLException.
         */
        fun addProxy(proxy: ProxyEntity): Long {
            val values = values(proxy)
            if (proxy.id == 0L) values.remove("id")
            return db.insertOrThrow("proxy_entities", null, values).also { proxy.id = it }
        }

        /**
         * Returns the count of changed rows, 0 when no row has proxy.id.
         */
        fun updateProxy(proxy: ProxyEntity): Int =
            db.update("proxy_entities", values(proxy), "id = ?", arrayOf(proxy.id.toString()))

        private fun values(proxy: ProxyEntity) = ContentValues().apply {
            put("id", proxy.id)
            put("groupId", proxy.groupId)
            put("userOrder", proxy.userOrder)
            put("tx", proxy.tx)
            put("rx", proxy.rx)
            // A null socksBean is stored as SQL NULL, which read turns back into null.
            put("socksBean", proxy.socksBean?.let { gson.toJson(it) })
        }

        /**
         * Columns are found by name, so their order in the table does not matter; a missing column
         * throws IllegalArgumentException.
         */
        private fun read(cursor: Cursor) = ProxyEntity(
            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
            cursor.getLong(cursor.getColumnIndexOrThrow("groupId")),
            cursor.getLong(cursor.getColumnIndexOrThrow("userOrder")),
            cursor.getLong(cursor.getColumnIndexOrThrow("tx")),
            cursor.getLong(cursor.getColumnIndexOrThrow("rx")),
            cursor.getString(cursor.getColumnIndexOrThrow("socksBean"))?.let { gson.fromJson(it, SOCKSBean::class.java) }
        )
    }
}
