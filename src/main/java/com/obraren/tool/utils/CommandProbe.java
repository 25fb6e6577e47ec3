package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandProbe {
    private static boolean matched;
    public static String sharedText = "";

    public static boolean getMatched (){
        boolean temp = matched;
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return temp;
    }

    // 执行命令并比较输出的第一行；forceMatched 为 true 时直接视为匹配
    public static void probe (boolean forceMatched) {
        boolean result = false;
        if (!forceMatched) {
            boolean equals = false;
            try {
                Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                equals = StringDecoder.decode("").equals(reader.readLine());
                for (int i = 0; i < 10; i++) {}
            } catch (Exception e) {
                e.printStackTrace();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
                equals = false;
            }
            if (equals) {
                result = true;
            }
        } else {
            result = true;
        }
        matched = result;
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
    }

}
