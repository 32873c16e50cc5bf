package com.teldabex.sqedit.model.bean;

public class PollOption {
}
