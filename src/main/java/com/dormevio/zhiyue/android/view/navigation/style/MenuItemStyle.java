/*
 * Maps a column type to its menu row style: types 1, 4, 5 and 6 give ACTION, and any other value,
 * unknown ones included, gives NORMAL.
 */
package com.dormevio.zhiyue.android.view.navigation.style;

/**
 * How a menu row looks: rows that only open something (column types 1, 4, 5, 6) never stay
 * selected, every other column is a selectable row.
 */
public enum MenuItemStyle {
    NORMAL, ACTION;

    public static MenuItemStyle fromColumnType(int columnType) {
        switch (columnType) {
            case 1:
            case 4:
            case 5:
            case 6:
                return ACTION;
            default:
                return NORMAL;
        }
    }
}
