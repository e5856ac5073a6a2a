/*
 * Groups static helpers that read a bundled emoji list from app assets, write text to the external
 * storage root, create a directory and keep a short history of login accounts. The history is a
 * serialized ArrayList of strings in the app-private file account.obj. updateAccountHistory reads,
 * edits and rewrites that file, while loadAccounts and getLastAccount only read it. The most
 * recent successful login sits at the end of the list.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilesUtils {

    /**
     * 获取表情包列表
     */

    public static List<String> readEmojiList(Context context) {
        // Returns one entry per line of emoji.txt decoded as UTF-8, or null rather than an empty
        // list when opening or reading fails.
        List<String> list = null;
        try {
            list = new ArrayList<String>();
            InputStream input = context.getResources().getAssets().open("emoji.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 保存data数据到本地
     *
     * @param json json数据
     */
    public static void saveJsonToStorage(String json) {
        // Writes only when external storage reports mounted, and otherwise does nothing. Any
        // exception from writeTextFile is caught and reported on standard error.
        FileOutputStream outputStream = null;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // 5.存数据
                writeTextFile("jsonStr.txt", json);

            }
        } catch (Exception e) {
            System.err.println("文件创建失败");
        } finally {
            if (null != outputStream) {
                try {
                    // 6.关闭流
                    outputStream.close();
                } catch (IOException e) {
                    System.err.println("文件流关闭失败");
                }
            }
        }

    }

    /**
     * Overwrites the named file in the external storage root with the string's bytes in the
     * platform default charset, and exceptions reach the caller.
     */
    public static void writeTextFile(String fileName, String context) throws Exception {
        //文件生成的位置：sdcard/fileName
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream fout = new FileOutputStream(file);
        byte[] bytes = context.getBytes();
        fout.write(bytes);
        fout.flush();
        fout.close();
    }

    //创建文件夹，已存在时返回true

    public static boolean createDirectory(String filePath) {

        // A directory created by this call still yields false, as does a failed mkdir.
        boolean result = false;

        try {
            File df = new File(filePath);//设置或新建文件夹
            if (!df.exists()) { //判断文件夹是否存在
                //如果不存在
                df.mkdir(); // 创建文件夹
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把最近登陆的帐号记录到文件
     *
     * @param isLoginSuc 是否登陆成功
     */
    public static List<String> updateAccountHistory(Context context, String newAccount,
            boolean isLoginSuc) {
        // If account.obj is missing or unreadable, the history starts as this empty list.
        List<String> accountList = new ArrayList<String>();
        try {
            createDirectory("account.obj");
            FileInputStream fis = context.openFileInput("account.obj");
            accountList = (ArrayList<String>) new ObjectInputStream(fis).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //删除名字相同的帐号
        accountList.remove(newAccount);

        if (isLoginSuc)//如果登陆成功把帐号添加到最后一个
        {
            accountList.add(newAccount);
        }

        //如果已经超过5个,删除第一个
        if (accountList.size() > 5) {
            // Each call adds at most one entry, so a single removal keeps the cap. For example,
            // history a..e plus a successful login f gives a..f, and then a is dropped. A failed
            // login still removes that account from the history.
            accountList.remove(0);
        }

        ObjectOutputStream os = null;
        try {

            // MODE_PRIVATE replaces the previous file contents with the edited list.
            FileOutputStream fos = context.openFileOutput("account.obj", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);

            os.writeObject(accountList);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return accountList;
    }

    /**
     * 获取最后一个帐号
     */
    public static String getLastAccount(Context context) {
        // Because loadAccounts yields an empty list on any read failure, this returns an empty
        // string both when no history exists and when it cannot be read.
        List<String> accountList = loadAccounts(context);
        if (accountList.size() > 0) {
            return accountList.get(accountList.size() - 1);
        }

        return "";
    }

    /**
     * 获取存在文件中的帐号列表
     */
    public static List<String> loadAccounts(Context context) {
        // Stays empty if account.obj is absent or unreadable, or if its object is not a list.
        List<String> accountList = new ArrayList<String>();

        ObjectInputStream is = null;
        try {
            FileInputStream fis = context.openFileInput("account.obj");
            is = new ObjectInputStream(fis);

            accountList = (ArrayList<String>) is.readObject();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return accountList;

    }
}
