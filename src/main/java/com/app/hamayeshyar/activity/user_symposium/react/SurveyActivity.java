/*
 * Shows the survey questions for the id in Vars.TempID in a RecyclerView, loaded through
 * QuestionApi with this activity passed in as the callback. onCreate builds an empty list that it
 * shares with RecyclerAdapter_Survey, then calls GetSurvey, which starts the loading view and
 * sends the request. showQuestions fills the shared list with the results, and insertedAnsw clears
 * it and fetches again. The static lastAction records the step in progress, so onCloseError can
 * adjust noDataText after an error dialog closes.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Survey;
import com.app.hamayeshyar.api.user_symposium.react.QuestionApi;
import com.app.hamayeshyar.model.user_symposium.react.Question;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;

public class SurveyActivity extends BaseActivity implements QuestionApi.MyInterface, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<Question> list;
    RecyclerAdapter_Survey adapter;

    @OnClick(R.id.noDataText)
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry))) {
            GetSurvey();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_validation);
        ButterKnife.bind(this);
        // The adapter holds this same list object, so later code must change it in place with
        // clear and addAll rather than reassign it, or the adapter would keep showing the old
        // list.
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerAdapter_Survey(this, list);
        recyclerView.setAdapter(adapter);
        GetSurvey();
    }

    private void GetSurvey() {
        StartLoading();
        // Set before the request so onCloseError can tell which step failed; because the field is
        // static, its value is shared by every instance of the activity.
        lastAction = "fecth";
        new QuestionApi(SurveyActivity.this).showSurvey(Vars.TempID);
    }

    @Override
    public void showQuestions(List<Question> questionList) {
        // The contents are replaced in place; noDataText is only ever made visible here, when the
        // result is empty, and is never hidden on this path.
        list.clear();
        list.addAll(questionList);
        if (list.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        }
        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void insertedAnsw() {
        // Empties the shown list at once, then requests the questions again from the API.
        list.clear();
        adapter.notifyDataSetChanged();
        GetSurvey();
    }

    static public String lastAction;
    @Override
    public void onCloseError() {
        // After the error dialog closes, loading ends in the error state; when the step that
        // failed was "send", noDataText is hidden as well.
        ErrorLoading();
        if(lastAction.equals("send")){
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseSuccess() {

    }
}
