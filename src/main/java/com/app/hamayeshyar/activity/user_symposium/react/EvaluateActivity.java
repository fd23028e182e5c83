/*
 * Shows the evaluation questions for the symposium in Vars.TempID and submits the answers gathered
 * in Vars.questsEvalSurvey and Vars.answersEvalSurvey. onCreate builds the list and adapter, then
 * fetches. QuestionApi reports back through showQuestions, insertedAnsw or onCloseError.
 * lastAction records whether the last request was a fetch or a send, so the error callback can
 * treat them differently. After a successful send, the list is emptied and fetched again rather
 * than patched locally.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Evaluate;
import com.app.hamayeshyar.api.user_symposium.react.QuestionApi;
import com.app.hamayeshyar.model.surveyModel;
import com.app.hamayeshyar.model.user_symposium.react.Question;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity implements QuestionApi.MyInterface , Utils.DialogListener {

    private String TAG ="##" + this.getClass().getSimpleName();
    private String lastAction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<Question> list;
    List<surveyModel> surveyModelList;
    RecyclerAdapter_Evaluate adapter;
    @OnClick(R.id.noDataText)
    public void refreshButton(){
        // This refetches only while the placeholder shows the retry string, so tapping an ordinary
        // empty-list message does nothing.
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
        GetEvals();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);


        list = new ArrayList<>();
        surveyModelList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is given this same list object, so the later clear/addAll calls followed by
        // notifyDataSetChanged are what refresh the screen.
        adapter = new RecyclerAdapter_Evaluate(this, list);
        recyclerView.setAdapter(adapter);
        GetEvals();

    }

    private void GetEvals(){
        StartLoading();
        QuestionApi api = new QuestionApi(this);
        // This is set before each request so onCloseError can tell a failed fetch from a failed
        // send.
        lastAction ="fetch";
        api.showEvals(Vars.TempID);
    }

    public void Send(View view) {

        // An empty question list means nothing was answered, so a toast is shown instead of a
        // request; otherwise both lists are sent as they stand.
        if (Vars.questsEvalSurvey.size() > 0) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("surIDs", Vars.questsEvalSurvey);
                jsonObject.put("answIDs", Vars.answersEvalSurvey);
                QuestionApi api = new QuestionApi(this);
                lastAction ="send";
                api.evalInsert(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(getBaseContext(),"پاسخی ثبت نشده است",Toast.LENGTH_SHORT).show();
        }

    }

    public void finishAct(View view){
        finish();
    }

    @Override
    public void showQuestions(List<Question> questionList) {
        list.clear();
        list.addAll(questionList);

        // The placeholder is only ever shown here, on an empty result, never hidden.
        if (list.size() == 0){
            noDataText.setVisibility(View.VISIBLE);
        }
        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void insertedAnsw() {
        // The list is cleared before the refetch so the answered questions vanish at once instead
        // of staying until the new list arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        GetEvals();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        ErrorLoading();
        // After a failed send the placeholder is hidden so the list already on screen stays in
        // view; a failed fetch leaves it as ErrorLoading set it.
        if (lastAction.equals("send"))
            noDataText.setVisibility(View.GONE);
    }
}
