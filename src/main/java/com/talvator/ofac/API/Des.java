/*
 * Encrypts and decrypts bytes with Triple DES (DESede) in CBC mode without padding, one 8-byte
 * block at a time. DesEncrypt pads a string with code-1 characters to a multiple of eight bytes
 * and runs each block through encrypt with a fresh cipher and the caller's key; encrypt64 then
 * Base64-encodes that result. DesDecrypt runs each block through decrypt, which uses a key held
 * inside that method, and then trims trailing '~' bytes.
 */
package com.talvator.ofac.API;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import java.util.Arrays;
import java.util.Base64;

public class Des
{
    private static byte[] decrypt (byte[] bBuffer)
    {
        String PRIVATE_DES_KEY = "CHANGE-ME-DES-KEY-24CHAR";
        SecretKey desKey = null;
        // If any step below throws, the message is printed and this zero-filled 4096-byte buffer
        // is returned in place of a decrypted block.
        byte[] decrypt = new byte[4096];

        try
        {
        DESedeKeySpec dks = new DESedeKeySpec(PRIVATE_DES_KEY.getBytes());
        SecretKeyFactory d3Factory = SecretKeyFactory.getInstance("DESede");
        desKey = d3Factory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        IvParameterSpec spec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0});
        cipher.init(Cipher.DECRYPT_MODE, desKey ,spec );
        decrypt = cipher.doFinal(bBuffer);

        } catch (Exception err) {
             System.out.println(err.getMessage());
        }
        return decrypt;
    }

    public static byte[] DesDecrypt (byte[] bEnc ,
                                   int iSize
                                   )
  {
      int iPos = 0;
      byte [] work = new byte[8];
      byte [] retDecrypt = new byte[bEnc.length];
      byte [] bDecrypt = null;
      byte [] finalDecrypt = null;


        // Each pass decrypts eight bytes, so the output covers iSize rounded up to a multiple of
        // eight. For example, iSize 12 decrypts 16 bytes, and bEnc must hold that many or
        // arraycopy throws IndexOutOfBoundsException.
        for (iPos = 0 ; iPos < iSize ; iPos += 8)
        {
            System.arraycopy(bEnc,iPos, work , 0 ,8);

            bDecrypt = decrypt(work);
            System.arraycopy(bDecrypt , 0, retDecrypt ,iPos ,8);
        }

        boolean remove = false;

        int i;

        // strip trailing '~' padding bytes
        for ( i = iPos -1; i >= 0 && retDecrypt[i] == '~'; i--)
        {
          remove = true;
        }

        // Example: a last block ending "AB~~~~~~" leaves i on 'B' and keeps everything up to it.
        // If every byte is '~', or iSize is 0, i ends at -1 and an empty array comes back.
        if (remove) {
            finalDecrypt = new byte[i+1];
            System.arraycopy(retDecrypt,0,finalDecrypt ,0 , i+1);
        } else {
            finalDecrypt = new byte[iPos];
            System.arraycopy(retDecrypt,0,finalDecrypt ,0 , iPos);
        }

       return finalDecrypt;

  }

  private static byte[] encrypt (String sKey,
                                byte[] bBuffer
                                )
  {

     // Returns null when any step throws, after printing the message.
     byte[] encrypt = null;
     SecretKey desKey = null;
     try
     {
        DESedeKeySpec dks = new DESedeKeySpec(sKey.getBytes());
        SecretKeyFactory d3Factory = SecretKeyFactory.getInstance("DESede");
        desKey = d3Factory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        IvParameterSpec spec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0});
        cipher.init(Cipher.ENCRYPT_MODE, desKey ,spec );
        encrypt = cipher.doFinal( bBuffer );
    } catch (Exception err) {
             System.out.println(err.getMessage());
     }
     return encrypt;
  }



  public static byte[] DesEncrypt (String sKey,
                                   String szBuffer
                                   )
  {
      int iPos = 0;
      byte [] bEncrypt = null;
      byte [] retEncrypt = null;

      // pad to a multiple of the 8-byte block size, counted in bytes
      while ((szBuffer.getBytes().length % 8) != 0)
      {
        // Example: a 3-byte string gets five code-1 characters appended to reach 8 bytes.
        szBuffer += '\1';
      }
      byte [] bBuffer = szBuffer.getBytes();

      retEncrypt = new byte[bBuffer.length];

      while (iPos < bBuffer.length)
        {
          // Each block gets a new cipher, so no chaining carries from one block to the next; a
          // 16-byte buffer makes two separate calls.
          bEncrypt = encrypt(sKey , Arrays.copyOfRange(bBuffer, iPos, iPos + 8) );
          System.arraycopy(bEncrypt,0, retEncrypt ,iPos ,8);
          iPos += 8;
        }

       return retEncrypt;

  }


  public static String encrypt64 (String sKey,
                                   String szBuffer
                                      )
  {
      byte [] result = DesEncrypt(sKey ,szBuffer);

      // Standard Base64 with padding, so 16 encrypted bytes become 24 characters.
      return Base64.getEncoder().encodeToString(result);

  }

}
