/*
 * Holds fixed lists of text: interface labels written in several languages, and fully qualified
 * activity class names under com.whatsapp. Each list is a public static final ArrayList filled in
 * an instance initializer of an anonymous subclass. The reference can't be reassigned, but any
 * caller can add to or remove from the contents. Nothing here reads or compares the lists; the
 * class only supplies the entries.
 */
package app.settings3;

import java.util.ArrayList;

public class KeywordLists {

	/**
	 * Each entry begins with a comma and a space ahead of the phrase, with an Arabic comma in one
	 * case, so the separator is part of every stored string.
	 */
	public static final ArrayList<String> disappearingMessageLabels = new ArrayList<String>() {
		{
			add(", Disappearing messages on");
			add(", Messaggi effimeri attivati");
			add("، الرسائل ذاتية الاختفاء مشغلة");
			add(", Selbstlöschende nachrichten aktiviert");
			add(", Messages éphémères activés");
			add(", Mensajes temporales activados");
			add(", Mensagens temporárias ativadas");
			add(", Pesan sementara menyala");
			add(", Pesan sementara menyala");
			add(", Süreli mesajlar açık");
			add(", Исчезающие сообщения на");
			add(", ข้อความหายไปบน");
		}
	};

	/**
	 * Two fully qualified class names, one directly under com.whatsapp and one in its
	 * contact.picker subpackage.
	 */
	public static final ArrayList<String> contactPickerClasses = new ArrayList<String>() {
		{
			add("com.whatsapp.ContactPicker");
			add("com.whatsapp.contact.picker.ContactPicker");
		}
	};

	public static final ArrayList<String> conversationClasses = new ArrayList<String>() {
		{
			add("com.whatsapp.Conversation");
		}
	};

	public static final ArrayList<String> communityClasses = new ArrayList<String>() {
		{
			add("com.whatsapp.community.CommunityNavigationActivity");
		}
	};

	public static final ArrayList<String> newChatLabels = new ArrayList<String>() {
		{
			add("new chat");
			add("nuevo chat");
			add("nova conversa");
			add("\u200f\u062f\u0631\u062f\u0634\u0629 \u062c\u062f\u064a\u062f\u0629");
			add("دردشة جديدة");
			add("nuova chat");
			add("nouv. discussion");
			add("neuer chat");
			add("chat baru");
			add("sembang baru");
			add("новый чат");
			add("แชทใหม่");
			add("yeni sohbet");
		}
	};

	/**
	 * Unlike the rest of this list, the last entry keeps an initial capital letter.
	 */
	public static final ArrayList<String> moreOptionsLabels = new ArrayList<String>() {
		{
			add("more options");
			add("más opciones");
			add("mais opções");
			add("مزيد من الخيارات");
			add("المزيد من الخيارات");
			add("più opzioni");
			add("options supplémentaires");
			add("weitere optionen");
			add("opsi lainnya");
			add("lebih banyak pilihan");
			add("больше вариантов");
			add("ตัวเลือกเพิ่มเติม");
			add("Daha fazla seçenek");
		}
	};

	public static final ArrayList<String> versionTags = new ArrayList<String>() {
		{
			add("X.03h");
			add("X.040");
		}
	};

	/**
	 * The element type is CharSequence, as in archivedLabels, while the earlier lists hold String.
	 */
	public static final ArrayList<CharSequence> channelLinkLabels = new ArrayList<CharSequence>() {
		{
			add("channel link");
			add("رابط القناة");
			add("频道链接");
			add("link saluran");
			add("канал сілтемесі");
			add("लिंक चैनल");
			add("canal enllaç");
			add("canal link");
			add("kênh liên kết");
			add("lien du canal");
			add("kanal-link");
			add("लिंक चैनल");
			add("リンクチャンネル");
			add("링크 채널");
			add("சேனல் இணைப்பு");
			add("ఛానెల్ లింక్");
			add("канал ссылка");
			add("link do canal");
			add("\u0632\u0646\u062c\u06cc\u0631\u06d5 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u06cc\u06d5\u06a9\u0627\u0646");
			add("link del canale");
			add("thunga xíbil");
			add("ссылка на канал");
			add("ลิงก์ช่อง");
			add("pautan saluran");
			add("kanal bağlantısı");
			add("lien de la chaîne");
			add("link del canale");
			add("kanal-link");
			add("link saluran");
		}
	};

	/**
	 * Mixes lowercase Latin-script words with entries in scripts that have no case.
	 */
	public static final ArrayList<CharSequence> archivedLabels = new ArrayList<CharSequence>() {
		{
			add("archivado");
			add("arquivado");
			add("存档的");
			add("archived");
			add("archiviato");
			add("archivé");
			add("архивированный");
			add("أرشيف");
			add("अभिलेखीकृत");
			add("আর্কাইভড");
			add("архивирани");
			add("diarsipkan");
			add("arxivlanmış");
			add("arsip");
			add("保管");
			add("보관된");
			add("lưu trữ");
			add("архивиран");
			add("จดหมายเหตุ");
			add("archivierte");
		}
	};
}
