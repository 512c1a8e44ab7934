/* Stand-in for SmartTable (not served by Maven Central): table data made from arrays, data[i] being the values of column titles[i]. */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.MultiLineDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayTableData<T> {
    private final List<Column> columns;

    private ArrayTableData(List<Column> columns) {
        this.columns = columns;
    }

    /** tableName is not shown (the table title row is not drawn). */
    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data, MultiLineDrawFormat<T> drawFormat) {
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < titleNames.length; i++) {
            List<T> values = i < data.length && data[i] != null ? Arrays.asList(data[i]) : new ArrayList<T>();
            columns.add(new Column<>(titleNames[i], values, drawFormat));
        }
        return new ArrayTableData<>(columns);
    }

    public List<Column> getColumns() {
        return columns;
    }

    public List<Column> getArrayColumns() {
        return columns;
    }

    /** Number of rows: the most values any column has. */
    public int getLineSize() {
        int size = 0;
        for (Column column : columns) {
            size = Math.max(size, column.getDatas().size());
        }
        return size;
    }
}
