/*
 * Keeps a key/value table in SQLite in which each entry is identified by an integer id. Values are
 * either stored as plain text or encrypted with CryptoUtil and then Base64-encoded. The setters
 * mirror values into static SettingsStore fields before saving them, and the load methods read
 * rows back into those same fields. restoreFile chains loadIvSpec, loadSecretKey and
 * loadConfigJson, then decrypts a stored blob, checks its digest and writes it out with writeFile.
 * Every query catches Throwable, logs it and returns a fallback value instead of throwing.
 */
package com.zx.a.dispatcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class EncryptedStore extends BaseTable {
    /**
     * Opened lazily by saveEntry through getWritableDatabase2; the read methods query through
     * getHelper() instead.
     */
    public SQLiteDatabase database = null;

    @Override
    public String getDbName() {
        return StringDecoder.decode("");
    }

    /**
     * Restores the stored file named {@code certFileName} after checking its digest.
     *
     * @param certFileName file name.
     */
    public void restoreFile(String certFileName) {
        // Declared outside the try so that the finally block can close it on every path.
        Cursor cursor = null;
        try {
            // The key and IV come from this table, not from SettingsStore. If either row is
            // missing, decryption inside loadConfigJson fails there, it returns null, and the
            // restore stops.
            IvParameterSpec ivSpec = loadIvSpec();
            SecretKey secretKey = loadSecretKey();

            JSONObject jsonObject = this.loadConfigJson(ivSpec, secretKey);
            if (jsonObject == null) {
                return;
            }

            String certName = jsonObject.getString(StringDecoder.decode(""));
            String digest = jsonObject.getString(StringDecoder.decode(""));
            // The file is restored only when the stored name matches the requested name; otherwise
            // the method returns silently.
            if (!TextUtils.equals(certName, certFileName)) {
                return;
            }
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(StringDecoder.decode(""), cols, selection, null, null, null, null);
            if (cursor == null) {
                return;
            }

            // Only the first matching row is used.
            if (cursor.moveToNext()) {
                String certBase64 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] encryptedBytes = Base64.decode(certBase64, Base64.DEFAULT);
                byte[] certBytes = CryptoUtil.decrypt(StringDecoder.decode(""), secretKey, ivSpec, encryptedBytes);
                String certDigest = CryptoUtil.hash(StringDecoder.decode(""), certBytes);

                // On a digest mismatch an IOException is thrown and then logged by the catch
                // below, so no file is written.
                if (!TextUtils.equals(digest, certDigest)) {
                    throw new IOException(StringDecoder.decode(""));
                }

                writeFile(certFileName, certBytes);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the first matching row, decrypted and parsed as JSON. It returns null when the
     * cursor is null, when there is no row, or on any Base64, decryption or JSON failure.
     */
    public JSONObject loadConfigJson(IvParameterSpec ivSpec, SecretKey secretKey) {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(StringDecoder.decode(""), cols, selection, null, null, null, null);

            if (cursor == null) {
                return null;
            }

            // The loop returns on its first pass, so this acts as a read of the first row.
            while (cursor.moveToNext()) {
                String encodedB64 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] encrypted = Base64.decode(encodedB64, Base64.DEFAULT);
                byte[] digestJsonBytes = CryptoUtil.decrypt(StringDecoder.decode(""), secretKey, ivSpec, encrypted);
                return new JSONObject(new String(digestJsonBytes, StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The target is a file in the app's files directory, with text added around fileName. Because
     * createNewFile returns false for an existing path, an existing file is never overwritten and
     * an IOException is thrown instead. The data is copied in chunks of 2048 bytes.
     */
    public final void writeFile(String fileName, byte[] bytes) throws Exception {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        File backupCert = new File(SettingsStore.appContext.getFilesDir().getAbsolutePath() + File.separator
                + StringDecoder.decode("") + fileName + StringDecoder.decode(""));
        boolean ok = backupCert.createNewFile();
        if (!ok) {
            throw new IOException(StringDecoder.decode(""));
        }

        FileOutputStream fos = new FileOutputStream(backupCert, true);
        int length;
        byte[] buffer = new byte[2048];
        while ((length = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, length);
        }

        fos.close();
        bis.close();
    }

    /**
     * Stores {@code value} under {@code keyId}, encrypting it first when {@code encrypted} is set.
     */
    public final void saveEntry(int keyId, String value, boolean encrypted) {
        // The writable database is cached on first use and reused by every later save.
        if (database == null) {
            database = this.getWritableDatabase2();
        }
        try {
            String valCipherB64 = value;
            // Encryption uses the key and IV held in SettingsStore, not the rows read by
            // loadSecretKey and loadIvSpec.
            if (encrypted) {
                byte[] valCipher = CryptoUtil.encrypt(StringDecoder.decode(""), SettingsStore.secretKey,
                        SettingsStore.ivSpec, value.getBytes());
                valCipherB64 = new String(Base64.encode(valCipher, Base64.DEFAULT), StandardCharsets.UTF_8);
            }
            final ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), keyId);
            values.put(StringDecoder.decode(""), valCipherB64);
            // replace inserts the row, or replaces a row that conflicts on a unique constraint. It
            // returns the new row id, or -1 on error, and that value is only logged.
            long ret = database.replace(StringDecoder.decode(""), null, values);
            ZxLogger.info(StringDecoder.decode("") + ret);
        } catch (Exception e) {
            ZxLogger.debug(StringDecoder.decode("") + keyId
                    + StringDecoder.decode("") + value
                    + StringDecoder.decode("") + e.toString());
        }
    }

    /**
     * Stores the given bytes Base64-encoded, without encryption.
     *
     * @param valBytes bytes to store.
     */
    public void saveEncoded(byte[] valBytes) {
        String valB64 = new String(Base64.encode(valBytes, Base64.DEFAULT), StandardCharsets.UTF_8);
        // Stored under id 9 without encryption. readEntry(9) will then fail to decrypt it and fall
        // back to returning this Base64 text.
        saveEntry(9, "" + valB64, false);
        ZxLogger.info(StringDecoder.decode("") + valB64);
    }

    public void setStateIndex(int stateIndex) {
        // Saves only on a change. For example, with errorCode already 1, setStateIndex(1) writes
        // nothing.
        if (stateIndex != SettingsStore.errorCode) {
            SettingsStore.errorCode = stateIndex;
            saveEntry(7, SettingsStore.errorCode + "", false);
        }
    }

    public void setLevel(int level) {
        if (level != SettingsStore.retryCount) {
            SettingsStore.retryCount = level;
            // Saves through the shared handler rather than through this instance, under id 3.
            AppHolder.Provider.instance.handler.saveEntry(3,
                    SettingsStore.retryCount + "", false);
            ZxLogger.info(StringDecoder.decode("") + level);
        }
    }

    public void setVersion(int version) {
        if (version != SettingsStore.modeQ) {
            SettingsStore.modeQ = version;
            // Assigning errorCode directly skips setStateIndex's change check, so both id 14 and
            // id 7 are always saved when the version changes.
            SettingsStore.errorCode = -1;
            saveEntry(14, SettingsStore.modeQ + "", false);
            saveEntry(7, SettingsStore.errorCode + "", false);
        }
    }

    /**
     * Reads and decrypts the entry stored under {@code group}; if decryption fails the raw stored value is returned.
     */
    public String readEntry(int group) {
        // Stays "" when the cursor is null or no row matches.
        String entryVal = "";
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("") + group;
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return entryVal;
            }

            while (cursor.moveToNext()) {
                // The raw stored text is kept first, so if Base64 decoding or decryption then
                // throws, the catch leaves this undecrypted value as the result.
                entryVal = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] entryCipher = Base64.decode(entryVal, Base64.DEFAULT);
                byte[] entryBytes = CryptoUtil.decrypt(StringDecoder.decode(""), SettingsStore.secretKey,
                        SettingsStore.ivSpec, entryCipher);
                entryVal = new String(entryBytes, StandardCharsets.UTF_8);
                break;
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entryVal;
    }

    /**
     * Parses the first matching row into SettingsStore.modeQ. If there is no row, or the text is
     * not a number (the NumberFormatException is caught), the current static value is returned
     * unchanged.
     */
    public int loadVersion() {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return SettingsStore.modeQ;
            }

            if (cursor.moveToNext()) {
                String versionStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                SettingsStore.modeQ = Integer.parseInt(versionStr);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return SettingsStore.modeQ;
    }

    /**
     * Follows the same pattern as loadVersion, but for SettingsStore.levelR.
     */
    public int loadCounter() {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return SettingsStore.levelR;
            }

            if (cursor.moveToNext()) {
                String rvcStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                SettingsStore.levelR = Integer.parseInt(rvcStr);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return SettingsStore.levelR;
    }

    /**
     * Builds a key from the first matching row's Base64 bytes, or returns null when there is no
     * row or decoding fails.
     */
    public SecretKey loadSecretKey() {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                String keyBytesB64 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] keyBytes = Base64.decode(keyBytesB64, Base64.DEFAULT);
                String algorithm = StringDecoder.decode("");
                SecureRandom random = CryptoUtil.random;
                return new SecretKeySpec(keyBytes, algorithm);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Follows the same pattern as loadVersion, but for SettingsStore.errorCode, which
     * setStateIndex writes under id 7.
     */
    public int loadStateIndex() {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return SettingsStore.errorCode;
            }

            if (cursor.moveToNext()) {
                String errStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                SettingsStore.errorCode = Integer.parseInt(errStr);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return SettingsStore.errorCode;
    }

    /**
     * Builds an IV from the first matching row's Base64 bytes, or returns null when there is no
     * row or decoding fails.
     */
    public IvParameterSpec loadIvSpec() {
        Cursor cursor = null;
        try {
            String[] cols = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            cursor = getHelper().query(getTableName(), cols, selection, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                String ivB64Str = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] keyBytes = Base64.decode(ivB64Str, Base64.DEFAULT);
                return new IvParameterSpec(keyBytes);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        ZxLogger.info(StringDecoder.decode(""));
        // A failure of this first statement is only logged, so the upgrade continues with the
        // transaction below.
        try {
            db.execSQL(StringDecoder.decode(""));
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }

        db.beginTransaction();
        // This statement has no catch: on failure the transaction ends without being committed and
        // the exception propagates to the caller.
        try {
            db.execSQL(StringDecoder.decode(""));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("");
    }
}
