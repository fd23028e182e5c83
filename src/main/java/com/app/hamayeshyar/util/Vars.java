package com.app.hamayeshyar.util;

import android.os.Environment;

import com.app.hamayeshyar.model.user_symposium.SympoModel;
import com.app.hamayeshyar.model.user_symposium.react.QAnswers;

import io.socket.client.Socket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide mutable state held only in memory. It is lost whenever the process is killed.
 */
public class Vars {


    // HTTP ADDRESSES
    public static final String domain = "app.conference-host.example";
    public static final String app_backend = "https://"+domain;
    public static final String dev_backend = "http://dev.conference-host.example:3002";
    /**
     * apiURL, storageURL and hallsURL are built once when the class loads. Reassigning baseURL
     * later changes only qrURL, which concatenates at call time. The system property
     * "hamayeshyar.baseURL" points the app at another server (the replacement server in stubs/).
     */
    public static String baseURL = System.getProperty("hamayeshyar.baseURL", app_backend);
    public static String apiURL = baseURL+"/api/";
    public static String storageURL = baseURL+"/api/storage";
    public static String hallsURL = storageURL+"/halls/locations";
    /**
     * sympoID is appended without URL encoding, so it must already be safe in a query string.
     */
    public static String qrURL (String sympoID){
        return baseURL +"/api/sympos/tickets/generate?sympoid="+sympoID;
    }

    //###### User Activity constants
    public static String TempPhone = "";
    public static SympoModel tempSympo = null;
    public static String refresh = "future";

    //####### Singleton Server Constants
    public static Map<String,String> surveyModelHash = new HashMap<String, String>();
    public static String DIRECTORY = Environment.getExternalStorageDirectory() + "/HamayeshYar/";
    public static Socket QASocket;
    public static String TempID;
    public static QAnswers tempQA = null;

    //######### Real Time Constants
    public static String RunningState;

    //## Results Evaluations Objects
    public static String LoginType = "";
    public static List<Integer> answersEvalSurvey;
    public static List<Integer> questsEvalSurvey;

    //### result types
    public static class RESULT{
        public static final String OK = "OK";
        public static final String ERROR = "ERROR";
        public static final String CANCEL = "CANCEL";
    }

    //#### Post Request Types
    public static class reqType{
        public static String survey = "survey";
        public static String validation = "validation";
    }

    public static class loginType{
        public static final String Login = "Login";
        public static final String Register = "Register";
    }
    //### Files exchange Activity specifications
    public static boolean isnewJoin = false;

    /**
     * These values are the strings compared against, so Voice matches "audio", not "voice".
     */
    public static class FileType
    {
        public final static String Voice = "audio";
        public final static String PDF = "pdf";
        public final static String Video = "video";
    }

    //------> Meal Names
    public static String[] mealNames = {"صبحانه","ناهار","شام"};

}
