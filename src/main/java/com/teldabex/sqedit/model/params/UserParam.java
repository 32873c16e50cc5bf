package com.teldabex.sqedit.model.params;

public class UserParam {
}
