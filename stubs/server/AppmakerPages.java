// Stands in for the appmaker.example web pages the settings screen opens: privacy policy, terms of use and address.
package server;

public class AppmakerPages implements Service {

    @Override
    public Reply handle(Call c) {
        switch (c.path) {
            case "/Welcome/privacy_policy":
                return Reply.html(200, "Privacy Policy", "<p>We keep the account details you give us (name, e-mail,"
                        + " location and the social accounts you link) to run the service, and the designs and posts you"
                        + " create. We do not sell them. You can remove linked accounts at any time from your profile.</p>");
            case "/Welcome/terms_use_agreement":
                return Reply.html(200, "Terms of Use", "<p>By using the app you agree to post only content you have the"
                        + " right to publish. Purchased templates are licensed to your account. The service is provided"
                        + " as is.</p>");
            case "/Welcome/evdato_address":
                return Reply.html(200, "About Us", "<p>Contact: support@appmaker.example</p>");
            default:
                return null;
        }
    }
}
