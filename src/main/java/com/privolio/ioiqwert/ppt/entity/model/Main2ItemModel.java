package com.privolio.ioiqwert.ppt.entity.model;

/** The goods list's answer: the same msg, stateCode and data as the recommendation's. */
public class Main2ItemModel extends Main1RecommendModel {
}
