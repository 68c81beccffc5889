/*
 * Maps Table_Xiame objects to rows of the table_xiame SQLite table for greenDAO, using a Long _id
 * key and four TEXT columns. Properties gives each column's ordinal, Java type, property name, key
 * flag and column name. createTable and dropTable manage the schema. The two bindValues methods
 * copy an entity into a statement for insert or update, while readKey and the two readEntity
 * methods copy a cursor row back. After an insert, updateKeyAfterInsert stores the SQLite row id
 * as the entity's _id.
 */
package com.quavevo.liangla.xiamen.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavevo.liangla.xiamen.greendao.entity.Table_Xiame;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class Table_XiameDao extends AbstractDao<Table_Xiame, Long> {

    /**
     * Table name used by greenDAO for this entity. createTable and dropTable repeat it as a
     * literal, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "table_xiame";

    /**
     * Properties of entity Table_Xiame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id carries the primary-key flag. Each ordinal from 0 to 4 equals the cursor column
         * offset and is one less than the bind position.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Line_number = new Property(1, String.class, "line_number", false,
                "LINE_NUMBER");
        public final static Property Line = new Property(2, String.class, "line", false, "LINE");
        public final static Property Station_name = new Property(3, String.class, "station_name", false,
                "STATION_NAME");
        public final static Property Station_code = new Property(4, String.class, "station_code", false,
                "STATION_CODE");
    }


    public Table_XiameDao(DaoConfig config) {
        super(config);
    }

    public Table_XiameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing on an existing table. When it is
        // false, execSQL fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite rowid, so a row
        // inserted with a null _id gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"table_xiame\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"LINE_NUMBER\" TEXT," + // 1: line_number
                "\"LINE\" TEXT," + // 2: line
                "\"STATION_NAME\" TEXT," + // 3: station_name
                "\"STATION_CODE\" TEXT);"); // 4: station_code
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_xiame\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_Xiame entity) {
        // The statement is reused across entities and null fields are skipped below. Clearing
        // first makes a skipped field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind positions start at 1, one above each Property ordinal. A null _id stays unbound so
        // SQLite assigns the row id itself.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String line_number = entity.getLine_number();
        if (line_number != null) {
            stmt.bindString(2, line_number);
        }

        String line = entity.getLine();
        if (line != null) {
            stmt.bindString(3, line);
        }

        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(4, station_name);
        }

        String station_code = entity.getStation_code();
        if (station_code != null) {
            stmt.bindString(5, station_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_Xiame entity) {
        // Binds the same positions and applies the same null skipping as the DatabaseStatement
        // version, here on a raw SQLiteStatement. The two versions must change together whenever a
        // column changes.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String line_number = entity.getLine_number();
        if (line_number != null) {
            stmt.bindString(2, line_number);
        }

        String line = entity.getLine();
        if (line != null) {
            stmt.bindString(3, line);
        }

        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(4, station_name);
        }

        String station_code = entity.getStation_code();
        if (station_code != null) {
            stmt.bindString(5, station_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the window that starts at offset. A NULL column
        // yields null rather than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Table_Xiame readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4 in Property order and turns each SQL NULL into
        // null. For example, with offset 3, station_code comes from column 7.
        Table_Xiame entity = new Table_Xiame( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // line_number
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // line
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // station_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // station_code
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Table_Xiame entity, int offset) {
        // Fills an existing entity instead of building a new one, using the same column order and
        // null handling as the other readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLine_number(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLine(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStation_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStation_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Table_Xiame entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so an entity inserted with
        // a null _id holds its key afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Table_Xiame entity) {
        // A null entity gives a null key. Otherwise the result is its _id, which stays null until
        // it is set or an insert fills it.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Table_Xiame entity) {
        // True once _id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }

}
