/*
 * SQLite store of tasbihs in one table, shared through a static instance. Each public method opens
 * the connection with openDatabase and releases it with closeDatabase, which count nested users so
 * the connection closes only when the last one finishes. Rows carry a month-year stamp: getTasbih
 * and incrementCount match only rows stamped with AppUtils.getMonthYear(), and on a mismatch they
 * restamp the row, zero its count and call themselves again. The count column holds beads counted
 * since the last stamp, while the total column accumulates and is reduced by consumeCount.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TasbihDatabase extends SQLiteOpenHelper {
    private final static String DATABASE_NAME = "STATS.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * version.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TASBIH_TABLE = "TASBIH_TABLE";
    private static final String COLUMN_ID = "COLUMN_ID";
    private static final String COLUMN_NAME = "COLUMN_NAME";
    /**
     * Holds the AppUtils.getMonthYear() string from the insert or the last restamp; a row whose
     * value differs from the current one is restamped on read or increment.
     */
    private static final String COLUMN_MONTH_YEAR = "COLUMN_MONTH_YEAR";
    /**
     * Beads counted since the row was last stamped; restamping resets it to 0.
     */
    private static final String COLUMN_COUNT = "COLUMN_COUNT";
    private static final String COLUMN_TASBIH_BEADS = "COLUMN_TASBIH_BEADS";
    /**
     * Running total that incrementCount raises together with count and consumeCount lowers;
     * restamping leaves it unchanged.
     */
    private static final String COLUMN_TOTAL_COUNT = "COLUMN_TOTAL_COUNT";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TasbihDatabase instance;

    private SQLiteDatabase database;
    /**
     * Number of callers currently between an open and a close; the connection is fetched when this
     * goes from 0 to 1 and closed when it returns to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private Context context;

    /************************************************
     *                Construction
     ************************************************/
    private TasbihDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The application context is kept so the shared instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static TasbihDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TasbihDatabase(context);
        }
        return instance;
    }

    synchronized private SQLiteDatabase openDatabase() {
        // Only the first opener fetches the writable database; nested callers, such as getTasbih
        // calling itself, reuse it.
        if (openCount.incrementAndGet() == 1) {
            database = getWritableDatabase();
        }
        return database;
    }

    synchronized private void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            // Closing database (the database returned is internally cached and shared between threads)
            if (database != null && database.isOpen())
                database.close();
        }
    }

    /**
     * Consumes the specified amount from the tasbih
     */
    public int consumeCount(Tasbih tasbih, long count) {
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query(
                TASBIH_TABLE,
                new String[]{COLUMN_COUNT, COLUMN_TOTAL_COUNT},
                COLUMN_ID + " = ?",
                new String[]{String.valueOf(tasbih.getId())},
                null,
                null,
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            // If the amount exceeds the total, nothing changes and -1 is returned; -1 is also
            // returned when no row has this id.
            if (count <= cursor.getLong(cursor.getColumnIndex(COLUMN_TOTAL_COUNT))) {
                // When the amount is more than total minus count, both columns end at total minus
                // amount; for example, total 10, count 4 and amount 8 gives 8 > 6, so count and
                // total both become 2. The second statement copies the count just written, so it
                // must run after the first.
                if (count > cursor.getLong(cursor.getColumnIndex(COLUMN_TOTAL_COUNT)) - cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)))
                {
                    //remaining amount
                    database.execSQL("UPDATE "+TASBIH_TABLE+" SET "+COLUMN_COUNT+
                            "= "+COLUMN_TOTAL_COUNT+"-"+count+" where "+COLUMN_ID+"="+tasbih.getId());

                    //total count becomes the remaining amount
                    database.execSQL("UPDATE "+TASBIH_TABLE+" SET "+COLUMN_TOTAL_COUNT+"= "+COLUMN_COUNT+
                            " where "+COLUMN_ID+"="+tasbih.getId());
                    cursor.close();
                    closeDatabase();
                    return 1;
                }

                // Otherwise only the total drops; for example, total 10, count 4 and amount 3
                // leaves count at 4 and total at 7.
                cursor.close();
                //subtract this amount from the total count
                database.execSQL("UPDATE "+TASBIH_TABLE+" SET "+COLUMN_TOTAL_COUNT+
                        "= "+COLUMN_TOTAL_COUNT+"-"+count+" where "+COLUMN_ID+"="+tasbih.getId());
                closeDatabase();
                return 1;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();
        return -1;
    }

    /**
     * Insert new Tasbih
     */
    public long insertTasbih(Tasbih tasbih) {
        SQLiteDatabase database = openDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_NAME, tasbih.getName());
        // New rows are stamped with the current month-year, so getTasbih and incrementCount match
        // them without a restamp.
        contentValues.put(COLUMN_MONTH_YEAR, AppUtils.getMonthYear());
        contentValues.put(COLUMN_COUNT, 0);
        contentValues.put(COLUMN_TOTAL_COUNT, 0);
        contentValues.put(COLUMN_TASBIH_BEADS, tasbih.getBeads());

        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
        long id = database.insert(TASBIH_TABLE, null, contentValues);
        closeDatabase();
        return id;
    }

    /**
     * Query all saved Tasbih items
     */
    public ArrayList<Tasbih> getAllTasbihs() {
        // Stays null when the table is empty, so callers get null rather than an empty list.
        ArrayList<Tasbih> list = null;
        SQLiteDatabase database = openDatabase();
        // No month-year filter here, so rows from any period are listed with the counts they last
        // stored.
        Cursor cursor = database.query(
                TASBIH_TABLE,
                null,
                null,
                null,
                null,
                null,
                null
        );
        if (cursor.moveToFirst()) {
            list = new ArrayList<>();
            do {
                Tasbih tasbih = new Tasbih();
                tasbih.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                tasbih.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
                tasbih.setBeads(cursor.getLong(cursor.getColumnIndex(COLUMN_TASBIH_BEADS)));
                tasbih.setCount(cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
                tasbih.setTotalCount(cursor.getLong(cursor.getColumnIndex(COLUMN_TOTAL_COUNT)));
                list.add(tasbih);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Obtain the tasbih instance for the specified id
     */
    public Tasbih getTasbih(int id) {
        // Reads the row only if it carries the current month-year. Otherwise the row is restamped
        // with count reset to 0 and total kept, and the query runs again; with no row it is null.
        Tasbih tasbih;
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query(
                TASBIH_TABLE,
                null,
                COLUMN_ID + " = ? and " + COLUMN_MONTH_YEAR + " = ?",
                new String[]{String.valueOf(id), AppUtils.getMonthYear()},
                null,
                null,
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            tasbih = new Tasbih();
            tasbih.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            tasbih.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            tasbih.setBeads(cursor.getLong(cursor.getColumnIndex(COLUMN_TASBIH_BEADS)));
            tasbih.setCount(cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
            tasbih.setTotalCount(cursor.getLong(cursor.getColumnIndex(COLUMN_TOTAL_COUNT)));
            cursor.close();
            closeDatabase();
        } else {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(COLUMN_MONTH_YEAR, AppUtils.getMonthYear());
            values.put(COLUMN_COUNT, 0);
            // The recursive call opens the connection again, raising the open count to 2, so it
            // stays open until this outer call's closeDatabase.
            tasbih = database.update(TASBIH_TABLE, values, COLUMN_ID + " = ?", new String[]{String.valueOf(id)}) > 0
                    ? getTasbih(id) : null;
            closeDatabase();
        }
        return tasbih;
    }

    /**
     * Removes the saved tasbih
     */
    public void deleteTasbih(Tasbih tasbih) {
        SQLiteDatabase database = openDatabase();
        // Matches by id only; an id with no row deletes nothing.
        database.delete(TASBIH_TABLE, COLUMN_ID + " = ?", new String[]{String.valueOf(tasbih.getId())});
        closeDatabase();
    }

    /**
     * Gets the beads consumed ie count for the specified tasbih.
     */
    public long getCount(Tasbih tasbih) {
        long count = 0;
        String[] selectCountColumn = {COLUMN_COUNT};
        SQLiteDatabase database = openDatabase();
        // Unlike getTasbih, a row stamped with another month-year is not restamped here; it reads
        // as 0 until something restamps it.
        Cursor cursor = database.query(
                TASBIH_TABLE,
                selectCountColumn,
                COLUMN_ID + " = ? and " + COLUMN_MONTH_YEAR + " = ?",
                new String[]{String.valueOf(tasbih.getId()), AppUtils.getMonthYear()},
                null,
                null,
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT));
        }
        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();
        return count;
    }

    /**
     * Increases beads count by one for the specified stats
     */
    public void incrementCount(Tasbih tasbih) {
        String sql;
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query(
                TASBIH_TABLE,
                new String[]{COLUMN_COUNT},
                COLUMN_ID + " = ? and " + COLUMN_MONTH_YEAR + " = ?",
                new String[]{String.valueOf(tasbih.getId()), AppUtils.getMonthYear()},
                null,
                null,
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            // Count and total both rise by one in a single statement, matched on the id and the
            // current stamp.
            sql = "Update " + TASBIH_TABLE + " SET " + COLUMN_COUNT + " = " + COLUMN_COUNT + "+" +"1," +
                    COLUMN_TOTAL_COUNT + " = " + COLUMN_TOTAL_COUNT + "+" +"1" +
                    " WHERE " + COLUMN_MONTH_YEAR + " = " + "'" + AppUtils.getMonthYear() + "'" +
                    " and " + COLUMN_ID + " = " + tasbih.getId();
            cursor.close();
            database.execSQL(sql);
        } else {
            cursor.close();
            // Restamping zeroes count but keeps total, so the total keeps growing across periods.
            ContentValues values = new ContentValues();
            values.put(COLUMN_MONTH_YEAR, AppUtils.getMonthYear());
            values.put(COLUMN_COUNT, 0);
            // After the restamp the row matches the current month, so this call takes the update
            // branch. With no row nothing is restamped or counted.
            if (database.update(TASBIH_TABLE, values, COLUMN_ID + " = ?", new String[] {String.valueOf(tasbih.getId())} ) > 0) {
                incrementCount(tasbih);
            }
        }
        // Reached by both the outer call and the recursive one, so each open is paired with a
        // close.
        closeDatabase();
    }

    /************************************************
     *              Lifecycle overrides
     ************************************************/
    @Override
    public void onCreate(SQLiteDatabase database) {
        // COLUMN_ID is an autoincrement primary key, so SQLite does not reuse ids after deletes.
        database.execSQL("CREATE TABLE " + TASBIH_TABLE + "(" + COLUMN_ID + " Integer primary key autoincrement, " + COLUMN_NAME + " Text, " +
                COLUMN_MONTH_YEAR + " Text, " + COLUMN_COUNT + " Integer, " +
                COLUMN_TOTAL_COUNT + " Integer, " + COLUMN_TASBIH_BEADS + " Integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }
}
