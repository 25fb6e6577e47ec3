package com.zx.a.dispatcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens a module's database; creating or upgrading it lets each of its tables set itself up. */
public class ModuleInitializer extends SQLiteOpenHelper {

    public final BaseDatabase module;

    public ModuleInitializer(BaseDatabase module, Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.module = module;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, module.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseTable table : module.helpers.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
