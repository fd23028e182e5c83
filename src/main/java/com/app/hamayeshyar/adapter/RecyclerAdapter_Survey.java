/*
 * Reuses the evaluation rows but keeps picks in a map held by this adapter instead of the shared
 * static lists. Each row's send button is shown and posts that one question's answer through
 * QuestionApi.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.hamayeshyar.activity.user_symposium.react.SurveyActivity;
import com.app.hamayeshyar.api.user_symposium.react.QuestionApi;
import com.app.hamayeshyar.model.user_symposium.react.Question;
import com.app.hamayeshyar.util.Vars;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The evaluation rows for the survey, each with its own send button: the chosen option of that
 * question goes to sympos/survey/answers/add. The context must be SurveyActivity.
 */
public class RecyclerAdapter_Survey extends RecyclerAdapter_Evaluate {

    /**
     * Maps question id to option id, one entry per question. A new pick replaces the old one, and
     * the picks last only as long as the adapter.
     */
    private Map<Integer, Integer> answers = new HashMap<>();

    public RecyclerAdapter_Survey(Context context, List<Question> list) {
        super(context, list);
    }

    @Override
    protected int chosen(int questionId) {
        Integer optionId = answers.get(questionId);
        return optionId == null ? -1 : optionId;
    }

    @Override
    protected void choose(int questionId, int optionId) {
        answers.put(questionId, optionId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int questionId = list.get(position).getSurveyID();
        holder.btnSend.setVisibility(View.VISIBLE);
        holder.btnSend.setOnClickListener(v -> {
            // Tapping send on a question with no pick sends nothing.
            if (chosen(questionId) == -1) return;
            JSONObject jsonObject = new JSONObject();
            try {
                // Vars.TempID is read when send is tapped, not when the row is bound.
                jsonObject.put("sympoid", Vars.TempID);
                jsonObject.put("surid", questionId);
                jsonObject.put("answid", chosen(questionId));
                // The activity's static lastAction is set before the request is started.
                SurveyActivity.lastAction = "send";
                new QuestionApi(context).surveyInsert(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
