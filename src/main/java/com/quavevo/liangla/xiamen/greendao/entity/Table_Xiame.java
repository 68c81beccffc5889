/*
 * A plain entity for one station row, with a nullable key and four text columns. It is built
 * through the all-fields constructor and changed through setters; BaseDbHelper saves, loads and
 * deletes such rows through its DAO.
 */
package com.quavevo.liangla.xiamen.greendao.entity;

/**
 * One table_xiame row: line number, line name, station name and station code.
 */
public class Table_Xiame {
    /**
     * A boxed Long, not a long: a null key lets the store assign one on insert, while a set key
     * makes insertOrReplace overwrite that row.
     */
    private Long _id;
    private String line_number;
    private String line;
    private String station_name;
    /**
     * Kept as text, so a code with leading zeros such as "0012" is stored unchanged.
     */
    private String station_code;

    /**
     * Arguments follow the column order; pass null for _id when creating a new row.
     */
    public Table_Xiame(Long _id, String line_number, String line, String station_name, String station_code) {
        this._id = _id;
        this.line_number = line_number;
        this.line = line;
        this.station_name = station_name;
        this.station_code = station_code;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLine_number() {
        return line_number;
    }

    public void setLine_number(String line_number) {
        this.line_number = line_number;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getStation_code() {
        return station_code;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }
}
