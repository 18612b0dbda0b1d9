/*
 * Opens a local SQLite database file and decrypts the Base64-encoded AES-CBC text held in its
 * rows, using a key read from a string resource. Callers pass a stored value to decryptOrEmpty,
 * which gets the key from getSecretKey, hands both to decrypt, and turns any checked failure into
 * an empty string, so reading a row yields "" rather than an exception. onCreate creates no
 * tables, and onUpgrade drops four tables by name.
 */
package com.galridor.gujarati.Activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedDbHelper extends SQLiteOpenHelper
{
    /**
     * Held for getSecretKey's resource lookup, so it must be non-null before any decryption.
     */
    public Context context;

    public EncryptedDbHelper(Context context)
    {
        // The database name and version are fixed; onUpgrade runs only when the file on disk
        // records a lower version than 1.
        super(context, "gujdatabase.db", null, 1);
        this.context = context;
    }

    public String getSecretKey()
    {
        // The resource text is Base64-decoded and turned into a String with the platform default
        // charset; decrypt then re-encodes that String as UTF-8 bytes.
        return new String(Base64.decode(context.getString(2131886532), Base64.DEFAULT));
    }

    public String decrypt(String encrypted, String key) throws GeneralSecurityException, IOException
    {
        // A malformed Base64 input throws IllegalArgumentException, which is unchecked and so
        // passes through every catch clause in decryptOrEmpty.
        byte[] cipherBytes = Base64.decode(encrypted, Base64.DEFAULT);
        // the first 16 bytes of the key serve as both AES key and IV
        byte[] keyBytes = new byte[16];
        byte[] keySource = key.getBytes("UTF-8");
        // Keys shorter than 16 bytes are zero-padded and longer ones are cut; a 10-byte key fills
        // bytes 0 to 9 and leaves 10 to 15 as zero.
        System.arraycopy(keySource, 0, keyBytes, 0, Math.min(keySource.length, 16));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        // doFinal removes the PKCS5 padding, and a wrong key or damaged data can throw
        // BadPaddingException here.
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        return new String(plainBytes, "UTF-8");
    }

    public String decryptOrEmpty(String encrypted)
    {
        try
        {
            return decrypt(encrypted, getSecretKey());
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (InvalidAlgorithmParameterException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (GeneralSecurityException e)
        {
            e.printStackTrace();
            return "";
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Reached only from the IOException branch, which has no return of its own.
        return "";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // onCreate is empty, so these tables are dropped but not created again.
        db.execSQL("DROP TABLE IF EXISTS s");
        db.execSQL("DROP TABLE IF EXISTS nps");
        db.execSQL("DROP TABLE IF EXISTS cat");
        db.execSQL("DROP TABLE IF EXISTS stu");
    }
}
