/*
 * Plain holder pairing a survey id with a case id; it has no Gson annotations and is filled
 * through its setters.
 */
package com.app.hamayeshyar.model;

public class surveyModel {
        private String ID;
        private String Survey_CaseID;

        public void setID(String ID) {
                this.ID = ID;
        }

        public void setSurvey_CaseID(String survey_CaseID) {
                Survey_CaseID = survey_CaseID;
        }

        public String getID() {
                return ID;
        }

        public String getSurvey_CaseID() {
                return Survey_CaseID;
        }
}
