package com.teldabex.sqedit.model.domain;

public enum PostLabelType {
}
