/*
 * Holds two fixed lists of text labels: groupNames with a single entry, and newMessageTranslations
 * with the phrase for a new message written in many languages. Both are plain public static lists
 * that callers read directly, with no set-up step or call order.
 */
package app.messenger;

import java.util.ArrayList;

public class MessengerLabels {

    /**
     * Double-brace initialisation builds an anonymous ArrayList subclass and fills it once, when
     * the class is loaded. The final modifier fixes only the reference, so any caller can still
     * add or remove entries, and every other reader of the field sees that change.
     */
    public static final ArrayList<String> groupNames = new ArrayList<String>() {{
        add("Group");
    }};


    /**
     * The list holds 97 entries, added in the order shown. Many values appear more than once at
     * different positions, so a contains() check works as expected. However, the list size or an
     * index does not tell how many distinct phrases or languages there are.
     */
    public static final ArrayList<String> newMessageTranslations = new ArrayList<String>() {{
        add("New message");
        add("新消息");
        add("Nuevo mensaje");
        add("Nouvelle message");
        add("Neue Nachricht");
        add("Nuovo messaggio");
        add("Nova mensagem");
        add("Новое сообщение");
        add("Ny meddelelse");
        add("新しいメッセージ");
        add("새 메시지");
        add("新消息");
        add("نصيحة جديدة");
        add("Nová zpráva");
        add("Nieuw bericht");
        add("Uusi viesti");
        add("Uus sõnum");
        add("Νέο μήνυμα");
        add("Ny melding");
        add("Nuevo mensaje");
        add("Új üzenet");
        add("Pesan baru");
        add("新しいメッセージ");
        add("Naujas pranešimas");
        add("Ny melding");
        add("Nieuw bericht");
        add("Nytt meddelande");
        add("Ny melding");
        add("Новое сообщение");
        add("Novo sporočilo");
        add("Nytt meddelande");
        add("Yeni mesaj");
        add("Новое сообщение");
        add("پیام جدید");
        add("Новое сообщение");
        add("Pesan baru");
        add("新消息");
        add("新消息");
        add("Nuovo messaggio");
        add("Nuevo mensaje");
        add("새 메시지");
        add("Новое сообщение");
        add("Nuovo messaggio");
        add("Novo sporočilo");
        add("Nova mensagem");
        add("Ny meddelelse");
        add("Nytt meddelande");
        add("Новое сообщение");
        add("Új üzenet");
        add("Nová zpráva");
        add("Nouvelle message");
        add("Nouvelle message");
        add("Nytt meddelande");
        add("Naujas pranešimas");
        add("Ny melding");
        add("Naujas pranešimas");
        add("Pesan baru");
        add("Novo sporočilo");
        add("Nytt meddelande");
        add("Nova mensagem");
        add("Ny melding");
        add("Novo sporočilo");
        add("Pesan baru");
        add("Nová zpráva");
        add("Nuevo mensaje");
        add("Ny melding");
        add("Ny melding");
        add("Ny melding");
        add("Nouvelle message");
        add("Nouvelle message");
        add("Nytt meddelande");
        add("Nova mensagem");
        add("Nová zpráva");
        add("Nytt meddelande");
        add("Ny melding");
        add("Novo sporočilo");
        add("Nova mensagem");
        add("Uusi viesti");
        add("Nuevo mensaje");
        add("Ny meddelelse");
        add("Nieuw bericht");
        add("Új üzenet");
        add("新しいメッセージ");
        add("새 메시지");
        add("Новое сообщение");
        add("Pesan baru");
        add("Novo sporočilo");
        add("Nova mensagem");
        add("新消息");
        add("Nouvelle message");
        add("Nieuw bericht");
        add("Neue Nachricht");
        add("Nuevo mensaje");
        add("Nouvelle message");
        add("Nuovo messaggio");
        add("Nová zpráva");
        add("Nytt meddelande");
    }};

}
