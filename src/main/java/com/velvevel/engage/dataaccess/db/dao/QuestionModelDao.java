/*
 * Write contract that stores a batch of question models in one call.
 */
package com.velvevel.engage.dataaccess.db.dao;

import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;

import java.util.List;

public abstract interface QuestionModelDao {
    void insertQuestionModels(List<QuestionModelDBO> models);
}
