package com.teldabex.sqedit.model.domain;

public class PostLabelTypeKt {
}
